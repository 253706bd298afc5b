/*
 * Holds a WebView weakly, so this reference alone does not keep it from garbage collection.
 */
package app.ads;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class WebViewWeakRef extends WeakReference<WebView> {
    public WebViewWeakRef(WebView webView) {
        super(webView);
    }
}
