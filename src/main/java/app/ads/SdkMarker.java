/*
 * Empty marker interface that declares no members.
 */
package app.ads;

public interface SdkMarker {
}
