/*
 * Switch table for s23 built from fixed indices instead of ordinal() calls. Ordinal 1 maps to case
 * 1 and ordinal 2 maps to case 2. Every other slot stays 0.
 */
package app.ads;

import ads_mobile_sdk.s23;

public abstract class S23SwitchHolder {
   public static final int[] $SwitchMap$ads_mobile_sdk$s23;

   static {
      int[] values = new int[s23.values().length];
      try {
         values[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         values[2] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$ads_mobile_sdk$s23 = values;
   }
}
