/*
 * Exposes one shared SignatureSetSupplier, created when the class initializes.
 */
package app.ads;

public abstract class SignatureSetSupplierHolder {
   public static final SignatureSetSupplier instance = new SignatureSetSupplier();
}
