/*
 * Orders map entries by the string form of their keys, compared lexicographically; a null key
 * compares as "null", and keys 10 and 9 sort as "10" before "9".
 */
package app.ads;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      String firstKey = String.valueOf(((Map.Entry)first).getKey());
      String secondKey = String.valueOf(((Map.Entry)second).getKey());
      return kotlin.comparisons.ComparisonsKt.compareValues(firstKey, secondKey);
   }
}
