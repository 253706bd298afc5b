/*
 * Pb supplier that creates a new uk_2 on each get call.
 */
package app.ads;

import ads_mobile_sdk.uk_2;

public final class UkFactory implements Pb {
    @Override
    public final java.lang.Object get() {
        return new uk_2();
    }
}
