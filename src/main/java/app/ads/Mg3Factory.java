/*
 * Passes the builder to l_2.e with the label "builder", then wraps it in a new mg3.
 */
package app.ads;

import ads_mobile_sdk.mg3;

import n2.l_2;

public abstract class Mg3Factory {
   public static mg3 createMg3(ads_mobile_sdk.C3 builder) {
      l_2.e(builder, "builder");
      return new mg3(builder);
   }
}
