/*
 * Lookup tables that turn enum ordinals into dense case numbers for switch statements over three
 * enums: directions, corner positions and orientations. Each table is filled once in the static
 * initializer. An ordinal with no entry stays 0, and 0 matches no case.
 */
package app.ads;

public abstract class AdSwitchMaps {
    public static final int[] $SwitchMap$n1$c_2$c_3;
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$c_2;
    public static final int[] $SwitchMap$n1$c_2$b_2;

    static {
        // The array is sized by values().length so every ordinal has a slot. RIGHT maps to 1 and
        // so on through DOWN as 4.
        int[] directions = new int[n1.c_2.c_3.values().length];
        // A NoSuchFieldError for a constant that is missing at run time is swallowed. That slot
        // stays 0 and the remaining constants are still mapped.
        try {
            directions[n1.c_2.c_3.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[n1.c_2.c_3.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directions[n1.c_2.c_3.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directions[n1.c_2.c_3.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$n1$c_2$c_3 = directions;
        // Corners run clockwise, from TOP_LEFT as 1 to BOTTOM_LEFT as 4.
        int[] corners = new int[com.google.android.libraries.ads.mobile.sdk.common.c_2.values().length];
        try {
            corners[com.google.android.libraries.ads.mobile.sdk.common.c_2.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            corners[com.google.android.libraries.ads.mobile.sdk.common.c_2.TOP_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            corners[com.google.android.libraries.ads.mobile.sdk.common.c_2.BOTTOM_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            corners[com.google.android.libraries.ads.mobile.sdk.common.c_2.BOTTOM_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$c_2 = corners;
        // Five orientation values run from UNKNOWN as 1 to SQUARE as 5, so for example LANDSCAPE
        // gives case 3.
        int[] orientations = new int[n1.c_2.b_2.values().length];
        try {
            orientations[n1.c_2.b_2.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[n1.c_2.b_2.ANY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[n1.c_2.b_2.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[n1.c_2.b_2.PORTRAIT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[n1.c_2.b_2.SQUARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$n1$c_2$b_2 = orientations;
    }
}
