/*
 * Checked exception with no message or fields of its own.
 */
package app.ads;

public final class PageCacheException extends Exception {
}
