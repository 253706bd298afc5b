/*
 * Pb supplier whose get returns zk3.a on each call, creating nothing new.
 */
package app.ads;

import ads_mobile_sdk.zk3;

public final class DefaultSupplier implements Pb {
    @Override
    public final java.lang.Object get() {
        return zk3.a;
    }
}
