/*
 * uo specialised for native ads: the constructor forwards its arguments in order and inserts
 * qw2.NATIVE as the format just before activityTracker.
 */
package app.ads;

import ads_mobile_sdk.dj0;
import ads_mobile_sdk.jr0;
import ads_mobile_sdk.qw2;
import ads_mobile_sdk.uo;

import android.content.Context;

import n2.l_2;

public final class NativeViewabilityAdapter extends uo {
    public NativeViewabilityAdapter(Context context, y2.O_2 uiScope, ads_mobile_sdk.z9 viewabilityEventEmitter, dj0 displayUtil, y1_2 clock, jr0 flags, ads_mobile_sdk.g0_2 activityTracker, ads_mobile_sdk.z1_2 adConfiguration) {
        super(context, uiScope, viewabilityEventEmitter, displayUtil, clock, flags, qw2.NATIVE, activityTracker, adConfiguration);
        // These calls run after super, so uo's constructor has already received every argument
        // before they run.
        l_2.e(context, "context");
        l_2.e(uiScope, "uiScope");
        l_2.e(viewabilityEventEmitter, "viewabilityEventEmitter");
        l_2.e(displayUtil, "displayUtil");
        l_2.e(clock, "clock");
        l_2.e(flags, "flags");
        l_2.e(activityTracker, "activityTracker");
        l_2.e(adConfiguration, "adConfiguration");
    }
}
