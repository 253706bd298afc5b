/*
 * Handles GMSG_LOG messages by giving the "string" entry of params to mu0.b after a fixed prefix,
 * then returns Z1.r_2.a. A missing entry is printed as null by the string concatenation.
 */
package app.ads;

import ads_mobile_sdk.mu0;
import ads_mobile_sdk.tx0;
import ads_mobile_sdk.yv0;

import java.util.Map;

public final class GmsgLogHandler implements GmsgHandler {
   @Override
   public final Object processMessage(tx0 source, Map params, d2.d_2 continuation) {
      mu0.b("Received log message: " + params.get("string"));
      return Z1.r_2.a;
   }

   @Override
   public final yv0 messageType() {
      return yv0.GMSG_LOG;
   }
}
