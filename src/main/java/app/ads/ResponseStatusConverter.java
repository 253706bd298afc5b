/*
 * Maps an int to km1, returning UNRECOGNIZED when km1.a finds no match.
 */
package app.ads;

import ads_mobile_sdk.km1;

public final class ResponseStatusConverter implements e7 {
    @Override
    public final java.lang.Object a(int symbol) {
        km1 status = km1.a(symbol);
        return status == null ? km1.UNRECOGNIZED : status;
    }
}
