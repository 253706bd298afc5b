/*
 * Compares objects by their toString values via c2.a_2.a, passing null through for a null object.
 */
package app.ads;

import java.util.Comparator;

public final class ObjectStringComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return c2.a_2.a(obj != null ? obj.toString() : null, obj2 != null ? obj2.toString() : null);
    }
}
