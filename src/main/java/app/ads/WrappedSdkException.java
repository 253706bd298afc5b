/*
 * Checked exception that always wraps another Exception as its cause.
 */
package app.ads;

public final class WrappedSdkException extends Exception {
    public WrappedSdkException(Exception cause) {
        super(cause);
    }
}
