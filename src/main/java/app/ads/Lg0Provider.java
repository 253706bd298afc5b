package app.ads;

import ads_mobile_sdk.lg0;

/**
 * Returns a new lg0 on every call.
 */
public final class Lg0Provider implements ObjectProvider {
   @Override public final Object get() {
      return new lg0();
   }
}
