/*
 * SdkMarker implementation with no members of its own.
 */
package app.ads;

public final class NoOpMarker implements SdkMarker {
}
