/*
 * Marker subinterface that declares no members of its own.
 */
package app.ads;

public interface MarkerExtension extends Marker {}
