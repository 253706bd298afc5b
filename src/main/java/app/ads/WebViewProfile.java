/*
 * Subclass of vo that hands its context, name helper and flags to the vo constructor unchanged,
 * then passes all three to l_2.e with their parameter names.
 */
package app.ads;

import ads_mobile_sdk.jr0;
import ads_mobile_sdk.vo;

import android.content.Context;

import n2.l_2;

public final class WebViewProfile extends vo {
   public WebViewProfile(Context context, WebViewProfileNameHelper webViewProfileNameHelper, jr0 flags) {
      super(context, webViewProfileNameHelper, flags);
      l_2.e(context, "context");
      l_2.e(webViewProfileNameHelper, "webViewProfileNameHelper");
      l_2.e(flags, "flags");
   }
}
