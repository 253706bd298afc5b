/*
 * Holds one BaseModule, created when this class initializes.
 */
package app.ads;

public abstract class BaseModuleHolder {
    public static final BaseModule instance = new BaseModule();
}
