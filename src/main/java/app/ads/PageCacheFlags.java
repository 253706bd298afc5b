/*
 * Exposes two page-cache boolean flags, each read through the inherited go lookup under a
 * "gads:pc:" key.
 */
package app.ads;

import ads_mobile_sdk.go;

public final class PageCacheFlags extends go {
   public PageCacheFlags(FlagValueProvider flagValueProvider) {
      super(flagValueProvider);
   }

   public final boolean getEvictAdOnImpression() {
      String key = "gads:pc:evict_ad_on_impression";
      Boolean defaultValue = false;
      // The key, a false value and go.b_4 go to the inherited a method; its result is cast to
      // Boolean and unboxed.
      return ((Boolean)this.a(key, defaultValue, go.b_4)).booleanValue();
   }

   public final boolean getPauseAutoRefreshOnAppBackground() {
      String key = "gads:pc:pause_auto_refresh_on_app_background";
      Boolean defaultValue = false;
      return ((Boolean)this.a(key, defaultValue, go.b_4)).booleanValue();
   }
}
