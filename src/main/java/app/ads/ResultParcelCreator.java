/*
 * Rebuilds a tm2 from a parcel by reading tagged fields up to the end position, then passing them
 * to the tm2 constructor.
 */
package app.ads;

import ads_mobile_sdk.tm2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = N0.b_2.w(parcel);
        int firstNumber = 0;
        int secondNumber = 0;
        int thirdNumber = 0;
        String secondText = null;
        String firstText = null;
        // Fields may come in any order; ids 1, 2 and 5 are ints, 3 and 4 are strings, any other id
        // is skipped by N0.b_2.v, and absent fields stay 0 or null.
        while (parcel.dataPosition() < end) {
            int header = N0.b_2.p(parcel);
            int fieldId = N0.b_2.j(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                N0.b_2.v(parcel, header);
                            } else {
                                thirdNumber = N0.b_2.r(parcel, header);
                            }
                        } else {
                            secondText = N0.b_2.e(parcel, header);
                        }
                    } else {
                        firstText = N0.b_2.e(parcel, header);
                    }
                } else {
                    secondNumber = N0.b_2.r(parcel, header);
                }
            } else {
                firstNumber = N0.b_2.r(parcel, header);
            }
        }
        N0.b_2.i(parcel, end);
        // Argument order differs from field ids: field 5 is the third int and field 3 the first
        // text, e.g. ids 1=7, 3="a", 5=9 give tm2(7, 0, 9, "a", null).
        return new tm2(firstNumber, secondNumber, thirdNumber, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a tm2 array of the requested size with every slot null.
        return new tm2[size];
    }
}
