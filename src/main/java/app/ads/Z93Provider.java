/*
 * Returns a new z93 on every call.
 */
package app.ads;

import ads_mobile_sdk.z93;

public final class Z93Provider implements ObjectProvider {
   @Override public final Object get() {
      return new z93();
   }
}
