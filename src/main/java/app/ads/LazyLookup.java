/*
 * Wraps the owner, name, signature and flags in an n2.o_2 and returns the result of n2.y_2.d for
 * it.
 */
package app.ads;

import n2.o_2;

import u2.e_2;

public abstract class LazyLookup {
   public static e_2 createLazyValue(Class<?> owner, String name, String signature, int flags) {
      return n2.y_2.d(new o_2(owner, name, signature, flags));
   }
}
