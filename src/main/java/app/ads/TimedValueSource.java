package app.ads;

/**
 * Fetches or awaits a value for a given time through Kotlin Continuations.
 */
public interface TimedValueSource {
   Object fetch(long time, kotlin.coroutines.Continuation continuation);

   Object await(long time, kotlin.coroutines.Continuation continuation);
}
