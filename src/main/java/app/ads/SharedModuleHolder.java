/*
 * Holds one SharedModule, created when this class initializes.
 */
package app.ads;

public abstract class SharedModuleHolder {
    public static final SharedModule instance = new SharedModule();
}
