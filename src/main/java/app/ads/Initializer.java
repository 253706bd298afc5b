/*
 * Setup step that may throw iu0; onFinish does nothing unless overridden.
 */
package app.ads;

import ads_mobile_sdk.iu0;

import android.content.Context;

public interface Initializer {
    void initialize(Context context, boolean asyncLoad, boolean honestCheck) throws iu0;

    default void onFinish() {
    }
}
