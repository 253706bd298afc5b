/*
 * Subclass of vo that passes its context, name helper and flags to l_2.e with their parameter
 * names, then hands all three to the vo constructor unchanged.
 */
package app.ads;

import ads_mobile_sdk.jr0;
import ads_mobile_sdk.vo;

import android.content.Context;

import n2.l_2;

public final class WebViewProfile extends vo {
   public WebViewProfile(Context context, WebViewProfileNameHelper webViewProfileNameHelper, jr0 flags) {
      l_2.e(context, "context");
      l_2.e(webViewProfileNameHelper, "webViewProfileNameHelper");
      l_2.e(flags, "flags");
      super(context, webViewProfileNameHelper, flags);
   }
}
