/*
 * onError casts the throwable to g_2, which throws ClassCastException for other types, and passes
 * it to l_2.e as "error". Results are accepted and ignored.
 */
package app.ads;

import Q.e_2;
import Q.g_2;

import n2.l_2;

public final class ErrorResultHandler implements e_2 {
   @Override public final void onError(Throwable throwable) {
      l_2.e((g_2)throwable, "error");
   }

   @Override public final void onResult(Object result) {
      Void value = (Void)result;
   }
}
