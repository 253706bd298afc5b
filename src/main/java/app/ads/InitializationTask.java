/*
 * Passes an InitializationTaskProvider to the d61 superclass constructor, adding no behavior.
 */
package app.ads;

import ads_mobile_sdk.d61;

public final class InitializationTask extends d61 {
   public InitializationTask(InitializationTaskProvider initializationTaskProvider) {
      super(initializationTaskProvider);
   }
}
