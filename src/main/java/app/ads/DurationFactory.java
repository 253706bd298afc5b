/*
 * Builds an x2.a_2 from amount and unit; message and key are passed only to l_2.e and do not
 * affect the result.
 */
package app.ads;

import n2.l_2;

public abstract class DurationFactory {
    public static x2.a_2 createDuration(int amount, x2.d_2 unit, String message, String key) {
        long value = x2.c_2.p(amount, unit);
        l_2.e(message, key);
        return x2.a_2.h(value);
    }
}
