/*
 * Maps the slice of input given by offset and length to a byte array.
 */
package app.ads;

public interface ByteTransformer {
    byte[] transform(byte[] input, int offset, int length);
}
