/*
 * Looks up a VehicleRecord for a given string name.
 */
package app.ads;

public interface NameResolver {
    VehicleRecord resolveName(String str);
}
