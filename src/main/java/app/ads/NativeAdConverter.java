/*
 * Copies a NativeAdMapper into a new it1 in one pass. Images become wf1 values, non-null text
 * assets go into a keyed map, and video, extras, custom assets, content details and the AdChoices
 * placement are attached as they are. Both arguments go through l_2.e first, and the mapper is
 * only read.
 */
package app.ads;

import Z1.o_2;

import a2.n_2;

import ads_mobile_sdk.gt1;
import ads_mobile_sdk.it1;
import ads_mobile_sdk.og3;
import ads_mobile_sdk.wf1;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import n2.l_2;

public abstract class NativeAdConverter {
   public static it1 buildNativeAd(NativeAdMapper nativeAdMapper, com.google.android.libraries.ads.mobile.sdk.common.c_2 adChoicePlacement) {
      l_2.e(nativeAdMapper, "nativeAdMapper");
      l_2.e(adChoicePlacement, "adChoicePlacement");
      it1 nativeAd = new it1();
      nativeAd.b_4 = gt1.NATIVE;
      // Every ad built here gets the type NATIVE and field a set to 6.
      nativeAd.a = 6;
      ArrayList images = nativeAdMapper.getImages();
      NativeAdImage firstImage;
      // A null image list gives no main image. Otherwise only the element returned by n_2.O is
      // converted.
      if (images != null) {
         firstImage = (NativeAdImage) n_2.O(images);
      } else {
         firstImage = null;
      }

      wf1 mainImage;
      if (firstImage != null) {
         Drawable drawable = firstImage.getDrawable();
         Uri uri = firstImage.getUri();
         // A missing URI becomes Uri.EMPTY, so wf1 always gets a non-null Uri, even for images
         // that have only a drawable.
         if (uri == null) {
            uri = Uri.EMPTY;
         }

         l_2.b(uri);
         double scale = firstImage.getScale();
         int width = firstImage.getWidth();
         int height = firstImage.getHeight();
         mainImage = new wf1(drawable, uri, scale, width, height);
      } else {
         mainImage = null;
      }

      nativeAd.f = mainImage;
      // The icon goes through the same conversion as the main image, and a null icon stays null.
      NativeAdImage icon = nativeAdMapper.getIcon();
      wf1 iconImage;
      if (icon != null) {
         Drawable drawable = icon.getDrawable();
         Uri uri = icon.getUri();
         if (uri == null) {
            uri = Uri.EMPTY;
         }

         l_2.b(uri);
         double scale = icon.getScale();
         int width = icon.getWidth();
         int height = icon.getHeight();
         iconImage = new wf1(drawable, uri, scale, width, height);
      } else {
         iconImage = null;
      }

      nativeAd.g = iconImage;
      // Six fixed keys, such as headline and call_to_action, label the values from the mapper's
      // text getters.
      for (Map.Entry entry : (Set<Map.Entry>) a2.E_2.g(o_2.a("headline", nativeAdMapper.getHeadline()),
              o_2.a("body", nativeAdMapper.getBody()), o_2.a("advertiser", nativeAdMapper.getAdvertiser()),
              o_2.a("call_to_action", nativeAdMapper.getCallToAction()), o_2.a("store", nativeAdMapper.getStore()),
              o_2.a("price", nativeAdMapper.getPrice())).entrySet()) {
         String key = (String) entry.getKey();
         String value = (String) entry.getValue();
         // Only non-null text assets are copied
         if (value != null) {
            nativeAd.d.put(key, value);
         }
      }

      nativeAd.k = nativeAdMapper.getMetadata();
      boolean hasVideo = nativeAdMapper.getHasVideoContent();
      og3 videoController = null;
      // A new og3 is attached only when the mapper reports video content. Otherwise m stays null.
      if (hasVideo) {
         videoController = new og3();
      }

      nativeAd.m = videoController;
      nativeAd.r = nativeAdMapper.getExtras();
      nativeAd.s = nativeAdMapper.getCustomAssets();
      nativeAd.t = nativeAdMapper.getContentDetails();
      nativeAd.u = adChoicePlacement;
      return nativeAd;
   }
}
