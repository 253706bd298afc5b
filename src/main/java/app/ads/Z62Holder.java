/*
 * Holds one z62, created when this class initializes.
 */
package app.ads;

import ads_mobile_sdk.z62;

public abstract class Z62Holder {
   public static final z62 instance = new z62();
}
