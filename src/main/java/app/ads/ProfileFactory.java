/*
 * Builds a new mi3 from new ur2, fh1, tu2 and s8 instances on every call, so calls share no parts.
 */
package app.ads;

import ads_mobile_sdk.fh1;
import ads_mobile_sdk.mi3;
import ads_mobile_sdk.tu2;
import ads_mobile_sdk.ur2;

public abstract class ProfileFactory {
   public static mi3 createProfile() {
      return new mi3(new ur2(), new fh1(), new tu2(), new ads_mobile_sdk.s8());
   }
}
