/*
 * Maps n1.c_2.a_2 ordinals to switch case numbers: CUSTOM_NATIVE to 1, NATIVE to 2, and every
 * other constant to 0.
 */
package app.ads;

public abstract class NativeAdTypeMap {
    public static final int[] $SwitchMap$n1$c_2$a_2;

    static {
        int[] ordinals = new int[n1.c_2.a_2.values().length];
        // A NoSuchFieldError for a missing constant is caught, leaving that slot at 0.
        try {
            ordinals[n1.c_2.a_2.CUSTOM_NATIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[n1.c_2.a_2.NATIVE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$n1$c_2$a_2 = ordinals;
    }
}
