/*
 * Declares one dispatch overload per payload type, from i8 to o_2. The three boolean variants have
 * different names because a boolean signature can be declared only once.
 */
package app.ads;

import ads_mobile_sdk.b71;
import ads_mobile_sdk.fh1;
import ads_mobile_sdk.qw2;
import ads_mobile_sdk.ts2;
import ads_mobile_sdk.ur2;

import com.google.android.libraries.ads.mobile.sdk.common.o_2;

public interface Dispatcher {
   Object dispatch(ads_mobile_sdk.i8 value);

   Object dispatch(fh1 value);

   Object dispatch(b71 value);

   Object dispatch(boolean flag);

   Object dispatch(ur2 value);

   Object dispatch(ts2 value);

   Object dispatch(qw2 value);

   Object dispatch(o_2 value);

   Object dispatchSecondFlag(boolean flag);

   Object dispatchThirdFlag(boolean flag);
}
