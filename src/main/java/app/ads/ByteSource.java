/*
 * Reads single bytes or slices from a zt3, and can duplicate itself.
 */
package app.ads;

import ads_mobile_sdk.zt3;

public interface ByteSource {
    ByteSource duplicate();

    byte readByte(zt3 source, int index);

    zt3 slice(zt3 source, int start, int end);
}
