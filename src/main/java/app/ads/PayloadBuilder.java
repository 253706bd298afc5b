/*
 * Produces a byte array holding a two-byte header and a four-byte constant, both written
 * little-endian into a buffer whose size is computed at run time.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface PayloadBuilder {
   // Builds a little-endian buffer holding a short followed by an int
   static byte[] buildPayload() {
      // The header comes from IntCodec.combine on constant expressions, and the cast keeps only
      // the low 16 bits.
      short header = (short)(IntCodec.combine(~1529195746 & 0x70a0790 | 0x330b0e, 0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885,
            184839124) ^ 1037127828 % 1034949299);
      int[] parts = new int[]{350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856,
            1275373743};
      int part0 = parts[0];
      int part1 = parts[1];
      int part2 = parts[2];
      int part3 = parts[3];
      int part4 = parts[4];
      int part5 = parts[5];
      int part6 = parts[6];
      int part7 = parts[7];
      int part8 = parts[8];
      // The capacity comes from IntCodec.combine on the parts. It must be at least six bytes for
      // the short and the int, and any bytes past them stay zero in the returned array.
      ByteBuffer buffer = ByteBuffer.allocate(IntCodec.combine(part1 & ~part0 | part2, part0 & part3 | part4, part5, part6) ^ part7 % part8);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(header);
      buffer.putInt(1182321202);
      return buffer.array();
   }
}
