/*
 * Base of c61 whose no-argument constructor passes a null parent. Both constructors pass false to
 * c61.
 */
package app.ads;

import ads_mobile_sdk.c61;
import ads_mobile_sdk.wv0;

public abstract class WrappedBase extends c61 {
   public WrappedBase() {
      this(null);
   }

   public WrappedBase(wv0 parent) {
      super(parent, false);
   }
}
