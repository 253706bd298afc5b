/*
 * Collects signals from a qo3 source through a Kotlin Continuation.
 */
package app.ads;

import ads_mobile_sdk.qo3;

public interface SignalCollector {
    Object collectSignals(qo3 source, kotlin.coroutines.Continuation continuation);
}
