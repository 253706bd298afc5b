/*
 * Builds an mv0 from an E0_2 builder after passing it to l_2.e.
 */
package app.ads;

import ads_mobile_sdk.mv0;

import n2.l_2;

public abstract class SdkFactory {
    public static mv0 create(ads_mobile_sdk.E0_2 builder) {
        l_2.e(builder, "builder");
        return new mv0(builder);
    }
}
