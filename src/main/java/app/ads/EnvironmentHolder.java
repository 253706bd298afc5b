/*
 * Exposes one shared Environment, created when the class initializes.
 */
package app.ads;

public abstract class EnvironmentHolder {
   public static final Environment instance = new Environment();
}
