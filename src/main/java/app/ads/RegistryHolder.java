/*
 * Exposes one shared Registry, created when the class initializes.
 */
package app.ads;

public abstract class RegistryHolder {
   public static final Registry instance = new Registry();
}
