/*
 * Final class with no members at all.
 */
package app.ads;

public final class EmptyHolder {}
