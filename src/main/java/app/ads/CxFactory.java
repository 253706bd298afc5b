/*
 * Passes the builder to l_2.e with the label "builder", then wraps it in a new cx.
 */
package app.ads;

import ads_mobile_sdk.cx;

import n2.l_2;

public abstract class CxFactory {
   public static cx createCx(ads_mobile_sdk.K3 builder) {
      l_2.e(builder, "builder");
      return new cx(builder);
   }
}
