package app.ads;

import ads_mobile_sdk.kg0;
import ads_mobile_sdk.pu;

/**
 * Only handle must be implemented. Both defaults ignore their arguments and return Z1.r_2.a.
 */
public interface AdRequestHandler {

   void handle(pu request);

   default Object handleFlag(boolean flag, kg0 value) {
      return Z1.r_2.a;
   }

   default Z1.r_2 complete(d2.d_2 continuation) {
      return Z1.r_2.a;
   }
}
