/*
 * Exposes one getter returning a com.google.common.util.concurrent.z_2 value.
 */
package app.ads;

public interface FutureProvider {
    com.google.common.util.concurrent.z_2 getFuture();
}
