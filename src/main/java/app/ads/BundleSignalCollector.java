/*
 * Collects from a Bundle, returning through a Kotlin Continuation parameter.
 */
package app.ads;

import android.os.Bundle;

public interface BundleSignalCollector {
    Object collectFromBundle(Bundle bundle, kotlin.coroutines.Continuation continuation);
}
