/*
 * Returns a new pb3 on every call, never a shared one.
 */
package app.ads;

import ads_mobile_sdk.pb3;

public final class Pb3Provider implements ObjectProvider {
   @Override public final Object get() {
      return new pb3();
   }
}
