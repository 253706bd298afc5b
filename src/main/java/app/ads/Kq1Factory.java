/*
 * Passes the builder to l_2.e with the label "builder", then wraps it in a new kq1.
 */
package app.ads;

import ads_mobile_sdk.kq1;

import n2.l_2;

public abstract class Kq1Factory {
   public static kq1 createKq1(ads_mobile_sdk.D0_2 builder) {
      l_2.e(builder, "builder");
      return new kq1(builder);
   }
}
