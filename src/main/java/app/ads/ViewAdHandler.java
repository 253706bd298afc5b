/*
 * Db extension for view-based ads; every method except handleAdView takes a trailing d2.d_2
 * continuation and returns Object.
 */
package app.ads;

import ads_mobile_sdk.mq3;
import ads_mobile_sdk.xr0;

import android.view.View;

public interface ViewAdHandler extends Db {
    Object checkViewVisibility(View view, d2.d_2 continuation);

    Object handleAdView(mq3 adView);

    Object onPause(d2.d_2 continuation);

    Object onResume(d2.d_2 continuation);

    Object trackView(View view, xr0 options, String name, d2.d_2 continuation);
}
