/*
 * Holds one ExtraModule, created when this class initializes.
 */
package app.ads;

public abstract class ExtraModuleHolder {
    public static final ExtraModule instance = new ExtraModule();
}
