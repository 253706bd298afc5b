/*
 * Two ad callbacks; onAdStarted has a default that ignores its arguments and returns Z1.r_2.a, so
 * implementers need only supply onAdLoaded.
 */
package app.ads;

import ads_mobile_sdk.d33;
import ads_mobile_sdk.pu0;

public interface AdEventListener {
    default Object onAdStarted(pu0 error, com.google.android.libraries.ads.mobile.sdk.common.A_2 info, d2.d_2 continuation) {
        return Z1.r_2.a;
    }

  Object onAdLoaded(d33 ad, ads_mobile_sdk.z1_2 adConfiguration, com.google.android.libraries.ads.mobile.sdk.common.A_2 info, d2.d_2 continuation);
}
