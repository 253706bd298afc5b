/*
 * Scales an int by a ratio, adds padding and clamps the result at min from below.
 */
package app.ads;

public abstract class SizeUtils {
   public static int scaleWithPadding(int original, int numerator, int denominator, int padding, int min) {
      // The division truncates before the padding is added. For example 100 * 3 / 2 + 10 = 160,
      // and max(160, 50) gives 160.
      return Math.max(original * numerator / denominator + padding, min);
   }
}
