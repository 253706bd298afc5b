/*
 * Switch table for k71 with the order swapped. Ordinal 2 maps to case 1 and ordinal 1 maps to case
 * 2. All other slots stay 0.
 */
package app.ads;

import ads_mobile_sdk.k71;

public abstract class K71SwitchHolder {
   public static final int[] $SwitchMap$ads_mobile_sdk$k71;

   static {
      int[] values = new int[k71.values().length];
      try {
         values[2] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         values[1] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$ads_mobile_sdk$k71 = values;
   }
}
