/*
 * Declares loading operations for ads and URLs, plus callback and listener registration; the two
 * static helpers fill in defaulted arguments and then call the matching WithOptions method.
 */
package app.ads;

import ads_mobile_sdk.bn0;
import ads_mobile_sdk.ef1;
import ads_mobile_sdk.hs;
import ads_mobile_sdk.x22;
import ads_mobile_sdk.y11;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public interface AdLoader {
   Object loadAd(y11 request, x2.a_2 duration, x22 callback);

   Object loadAdWithOptions(y11 request, x2.a_2 duration, Map parameters, boolean optionFlag, boolean secondaryFlag, d2.d_2 continuation);

   Object postRequest(String target, Map parameters, d2.d_2 continuation);

   Object loadUrl(URL url, bn0 urlConfig, d2.d_2 continuation) throws MalformedURLException;

   Object fetchUrl(URL url, d2.d_2 continuation);

   Object loadUrlWithOptions(URL url, x2.a_2 duration, Map parameters, boolean optionFlag, boolean secondaryFlag, d2.d_2 continuation) throws MalformedURLException;
   Object processRequest(ef1 request);

   void addCallback(xe callback);

   void addListener(hs listener);

   Object onEventReceived(int type, long value, ads_mobile_sdk.l5 payload);

    // Bits of mask mark the arguments that take their default value.
    static Object loadAdWithDefaults$default(AdLoader adLoader, y11 request, x2.a_2 duration, boolean optionFlag, d2.d_2 continuation, int mask) {
        // Parameters is always null here; bit 2 nulls duration, bit 8 forces optionFlag false, and
        // bit 0x10 alone sets secondaryFlag, e.g. mask 0x12 gives a null duration, the caller's
        // optionFlag and secondaryFlag true.
        return adLoader.loadAdWithOptions(request, (mask & 2) != 0 ? null : duration, null, (mask & 8) != 0 ? false : optionFlag, (mask & 0x10) != 0, continuation);
    }

    static Object loadUrlWithDefaults$default(AdLoader adLoader, URL url, Map parameters, d2.d_2 continuation, int mask) throws MalformedURLException {
        // Duration is always null and optionFlag always false; bit 4 nulls parameters and bit 0x10
        // sets secondaryFlag, so mask 0 keeps the caller's parameters and passes secondaryFlag
        // false.
        return adLoader.loadUrlWithOptions(url, null, (mask & 4) != 0 ? null : parameters, false, (mask & 0x10) != 0, continuation);
    }
}
