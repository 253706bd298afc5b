/*
 * Builds va status values from a state, a description and an int.
 */
package app.ads;

import ads_mobile_sdk.va;

import n2.l_2;

public abstract class InitializationStatusFactory {
    public static va create(j1.b_2.a_2 initializationState, String description, int i2) {
        l_2.e(initializationState, "initializationState");
        l_2.e(description, "description");
        return new va(initializationState, description, i2);
    }

    // Bits of mask mark the arguments that take their default value.
    public static va createWithDefaults(j1.b_2.a_2 initializationState, String description, int mask) {
        // The int argument is ignored and 0 passed; bit 1 selects NOT_STARTED and bit 2 an empty
        // description, so mask 3 yields NOT_STARTED with empty text.
        return create((mask & 1) != 0 ? j1.b_2.a_2.NOT_STARTED : initializationState, (mask & 2) != 0 ? "" : description, 0);
    }
}
