package app.ads;

/**
 * Checked exception with no message, cause or fields.
 */
public final class ProviderException extends Exception {}
