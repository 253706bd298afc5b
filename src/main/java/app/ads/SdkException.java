/*
 * Checked exception, optionally wrapping another Exception as its cause.
 */
package app.ads;

public final class SdkException extends Exception {
    public SdkException() {
    }

    public SdkException(Exception sdkException) {
        super(sdkException);
    }
}
