/*
 * Rebuilds a gg0 from a safe-parcel by taking the string in field 1; newArray supplies typed
 * arrays for Parcelable array reads.
 */
package app.ads;

import ads_mobile_sdk.gg0;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The returned value is the end position of this object's data, which bounds the loop below.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String value = null;

      // Only field 1 is read; all others are skipped
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         if (SafeParcelReader.getFieldId(header) != 1) {
            // Skipping unknown fields lets parcels that carry extra fields still be read.
            SafeParcelReader.skipUnknownField(parcel, header);
         } else {
            // If field 1 appears twice, the last value wins; if it is absent, value stays null.
            value = SafeParcelReader.createString(parcel, header);
         }
      }

      // Throws if reading went past the object's end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new gg0(value);
   }

   @Override
   public final Object[] newArray(int size) {
      return new gg0[size];
   }
}
