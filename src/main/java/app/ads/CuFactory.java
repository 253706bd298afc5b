/*
 * Passes the builder to l_2.e with the label "builder", then wraps it in a new cu.
 */
package app.ads;

import ads_mobile_sdk.Q0_2;
import ads_mobile_sdk.cu;

import n2.l_2;

public abstract class CuFactory {
   public static cu createCu(Q0_2 builder) {
      l_2.e(builder, "builder");
      return new cu(builder);
   }
}
