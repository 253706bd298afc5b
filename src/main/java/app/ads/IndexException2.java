/*
 * Runtime exception whose message comes from MessageFormatter.format, given "r: " and the int.
 */
package app.ads;

public final class IndexException2 extends RuntimeException {
   public IndexException2(int i) {
      super(MessageFormatter.format("r: ", i));
   }
}
