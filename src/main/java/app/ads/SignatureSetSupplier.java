/*
 * Pb supplier returning the ApiSpecs table passed through F3.c and cast to Set.
 */
package app.ads;

import java.util.Set;

public final class SignatureSetSupplier implements Pb {
    @Override
    public final java.lang.Object get() {
        return (Set) F3.c(ApiSpecs.getApiSignatures());
    }
}
