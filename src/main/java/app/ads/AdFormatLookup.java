/*
 * Finds a qw2 format by name in the shared map qw2.c.
 */
package app.ads;

import ads_mobile_sdk.qw2;

import java.util.LinkedHashMap;
import java.util.Locale;

import n2.l_2;

public final class AdFormatLookup {
    public static qw2 parseAdFormat(String str) {
        l_2.e(str, "format");
        LinkedHashMap map = qw2.c;
        // Locale.ROOT makes the lowercasing independent of the device locale; a name not in the
        // map yields null from LinkedHashMap.get.
        String strToLowerCase = str.toLowerCase(Locale.ROOT);
        l_2.d(strToLowerCase, "toLowerCase(...)");
        return (qw2) map.get(strToLowerCase);
    }
}
