/*
 * Holds one AuxModule, created when this class initializes.
 */
package app.ads;

public abstract class AuxModuleHolder {
   public static final AuxModule instance = new AuxModule();
}
