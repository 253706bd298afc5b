package app.ads;

/**
 * Marker subinterface that declares no members of its own.
 */
public interface BaseMarker extends Marker{

}
