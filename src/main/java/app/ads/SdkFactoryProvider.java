/*
 * Provider whose get builds a new v3 on every call.
 */
package app.ads;

public final class SdkFactoryProvider implements Provider {
   @Override
   public final Object get() {
      return new ads_mobile_sdk.v3();
   }
}
