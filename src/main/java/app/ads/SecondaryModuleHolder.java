/*
 * Holds one SecondaryModule, created when this class initializes.
 */
package app.ads;

public abstract class SecondaryModuleHolder {
   public static final SecondaryModule instance = new SecondaryModule();
}
