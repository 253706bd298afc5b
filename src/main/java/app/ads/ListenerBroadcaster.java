/*
 * Forwards each ad callback to every entry of the inherited listener map b, handing one block per
 * entry to i_2.d in the inherited scope a. onAdLoaded builds zb1 blocks labelled onAdLoaded;
 * onAdStarted builds yb1 blocks labelled onAdFailedToLoad that carry the pu0 error.
 */
package app.ads;

import ads_mobile_sdk.d33;
import ads_mobile_sdk.pu0;
import ads_mobile_sdk.xk0;
import ads_mobile_sdk.yb1;
import ads_mobile_sdk.yi3;
import ads_mobile_sdk.zb1;

import d2.h_2;

import java.util.Map;
import java.util.Set;

import n2.l_2;

import y2.i_2;

public final class ListenerBroadcaster extends xk0 implements AdEventListener {
    public ListenerBroadcaster(y2.O_2 backgroundScope, Map listeners) {
        super(backgroundScope, listeners);
        l_2.e(backgroundScope, "backgroundScope");
        l_2.e(listeners, "listeners");
    }

    @Override
    public final Object onAdLoaded(d33 ad, ads_mobile_sdk.z1_2 adConfiguration, com.google.android.libraries.ads.mobile.sdk.common.A_2 info, d2.d_2 continuation) {
        // An empty map dispatches nothing; each entry's key and value go into a block of their
        // own, together with the ad, the configuration and the info.
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            y2.O_2 scope = this.a;
            zb1 block = new zb1("onAdLoaded", key, value, null, ad, adConfiguration, info);
            l_2.e(scope, "<this>");
            h_2 context = h_2.a;
            l_2.e(context, "context");
            l_2.e(block, "block");
            // Each block is wrapped in yi3 and passed with context h_2.a; the method returns
            // Z1.r_2.a once the loop has handed over every entry.
            i_2.d(scope, context, null, new yi3(block, null), 2, null);
        }
        return Z1.r_2.a;
    }

    @Override
    public final Object onAdStarted(pu0 error, com.google.android.libraries.ads.mobile.sdk.common.A_2 info, d2.d_2 continuation) {
        // Same pattern as onAdLoaded, but each block is labelled onAdFailedToLoad and holds the
        // error instead of the ad and the configuration.
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            y2.O_2 scope = this.a;
            yb1 block = new yb1("onAdFailedToLoad", key, value, null, error, info);
            l_2.e(scope, "<this>");
            h_2 context = h_2.a;
            l_2.e(context, "context");
            l_2.e(block, "block");
            i_2.d(scope, context, null, new yi3(block, null), 2, null);
        }
        return Z1.r_2.a;
    }
}
