/*
 * Feeds a byte range, given by offset and length, into each digest and reports size.
 */
package app.ads;

import java.io.IOException;
import java.security.MessageDigest;

public interface DigestBuffer {
   void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;

   long size();
}
