/*
 * Decodes text with one of two A1.a_2 codecs, chosen by the alternate flag.
 */
package app.ads;

public abstract class ByteCodec {
   public static A1.a_2 getCodec(boolean alternate) {
      return alternate ? A1.a_2.c().n() : A1.a_2.b();
   }

   public static byte[] decode(String text, boolean alternate) {
      byte[] bytes = getCodec(alternate).d(text);
      // Non-empty text that decodes to zero bytes raises IllegalArgumentException.
      if (bytes.length == 0 && text.length() > 0) {
         throw new IllegalArgumentException("Unable to decode ".concat(text));
      }
      return bytes;
   }
}
