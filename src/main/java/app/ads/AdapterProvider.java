/*
 * Provider whose get builds a new b41 on every call.
 */
package app.ads;

import ads_mobile_sdk.b41;

public final class AdapterProvider implements Provider {
   @Override
   public final Object get() {
      return new b41();
   }
}
