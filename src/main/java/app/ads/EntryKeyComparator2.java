/*
 * Orders Map.Entry objects by their String keys via c2.a_2.a; a non-entry argument or a non-String
 * key throws ClassCastException.
 */
package app.ads;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator2 implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return c2.a_2.a((String)(((Map.Entry)obj).getKey()), (String)(((Map.Entry)obj2).getKey()));
    }
}
