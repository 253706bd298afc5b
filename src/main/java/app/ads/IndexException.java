/*
 * Checked exception, optionally carrying an IndexOutOfBoundsException as its cause.
 */
package app.ads;

public final class IndexException extends Exception {
    public IndexException() {
    }

    public IndexException(IndexOutOfBoundsException cause) {
        super(cause);
    }
}
