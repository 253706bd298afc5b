/*
 * Single call taking a Context, an oa payload and a d2.d_2 continuation.
 */
package app.ads;

import ads_mobile_sdk.oa;

import android.content.Context;

public interface ContextCallback {

    Object call(Context context, oa payload, d2.d_2 continuation);

}
