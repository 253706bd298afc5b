/*
 * Exposes a Throwable through one getter.
 */
package app.ads;

public interface ErrorSource {

    Throwable getError();
}
