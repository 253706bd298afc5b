/*
 * Passes the builder to l_2.e with the label "builder", then wraps it in a new ao1.
 */
package app.ads;

import ads_mobile_sdk.ao1;

import n2.l_2;

public abstract class Ao1Factory {
   public static ao1 createAo1(ads_mobile_sdk.s3 builder) {
      l_2.e(builder, "builder");
      return new ao1(builder);
   }
}
