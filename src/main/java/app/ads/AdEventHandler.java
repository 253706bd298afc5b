/*
 * Contract for reacting to ads: loadAdResult yields a J7 for an ad and its configuration, and
 * handleAdEvent takes a jc event with its le3 payload.
 */
package app.ads;

import ads_mobile_sdk.d33;
import ads_mobile_sdk.le3;

import n2.l_2;

public interface AdEventHandler {
    default void onAdComponent(B8 adComponent) {
        l_2.e(adComponent, "adComponent");
    }

    J7 loadAdResult(d33 ad, ads_mobile_sdk.z1_2 adConfiguration, Object obj);

    void handleAdEvent(d33 ad, ads_mobile_sdk.z1_2 adConfiguration, jc event, le3 payload);
}
