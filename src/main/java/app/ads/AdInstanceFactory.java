/*
 * Creates an AdInstance from an h_2 config and an integer mode.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.common.h_2;

public interface AdInstanceFactory {
    AdInstance create(h_2 config, int mode);
}
