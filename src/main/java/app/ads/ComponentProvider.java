/*
 * Provider whose get builds a new jt3 on every call.
 */
package app.ads;

import ads_mobile_sdk.jt3;

public final class ComponentProvider implements Provider {
   @Override
   public final Object get() {
      return new jt3();
   }
}
