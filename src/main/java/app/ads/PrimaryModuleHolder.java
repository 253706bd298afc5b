/*
 * Holds one PrimaryModule, created when this class initializes.
 */
package app.ads;

public abstract class PrimaryModuleHolder {
    public static final PrimaryModule instance = new PrimaryModule();
}
