/*
 * Exposes one shared Store, created when the class initializes.
 */
package app.ads;

public abstract class StoreHolder {
   public static final Store instance = new Store();
}
