/*
 * Builds its message by passing the "r: " prefix and the value to Strings.concat.
 */
package app.ads;

public final class InvalidRangeException extends RuntimeException {
   public InvalidRangeException(int value) {
      super(Strings.concat("r: ", value));
   }
}
