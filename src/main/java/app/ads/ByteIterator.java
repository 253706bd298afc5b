/*
 * Iterator that adds nextByte, which returns a primitive byte instead of a boxed element.
 */
package app.ads;

import java.util.Iterator;

public interface ByteIterator extends Iterator {
   byte nextByte();
}
