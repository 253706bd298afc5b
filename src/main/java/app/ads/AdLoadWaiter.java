package app.ads;

import ads_mobile_sdk.lt0;
import ads_mobile_sdk.pd;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public abstract class AdLoadWaiter {
   /**
    * Blocks the calling thread up to five seconds; an interrupt is treated like getting no result.
    */
   public static pd waitForResult(Context context, String adUnitId, String adRequest) {
      lt0 waiter = new lt0(context, adUnitId, adRequest);
      pd result = null;

      // Waits up to five seconds for a queued result
      try {
         result = (pd)waiter.d.poll(5000L, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
      }

      // Without a result, a default one is built instead
      return result == null ? (pd)pd.w().P(32768L).a() : result;
   }
}
