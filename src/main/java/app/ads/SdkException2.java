/*
 * Checked exception with no message, cause or fields.
 */
package app.ads;

public final class SdkException2 extends Exception {}
