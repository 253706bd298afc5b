/*
 * Wraps the given w3 builder in a new kg3 on each call.
 */
package app.ads;

import ads_mobile_sdk.kg3;

public abstract class BuilderFactory {
    public static kg3 fromBuilder(ads_mobile_sdk.w3 builder) {
        return new kg3(builder);
    }
}
