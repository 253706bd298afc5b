/*
 * Interface constant bound to gu0.a, inherited by every implementer.
 */
package app.ads;

import ads_mobile_sdk.gu0;

public interface GuConstants {
   gu0 value = gu0.a;
}
