/*
 * Comparator that orders SequencedStop objects by ascending sequence, returning -1, 0 or 1 from
 * direct comparisons.
 */
package app.bus;

import java.util.Comparator;

class SequenceComparator implements Comparator {
   final RouteCatalog owner;

   SequenceComparator(RouteCatalog owner) {
      this.owner = owner;
   }

   public int compareSequence(SequencedStop first, SequencedStop second) {
      return first.sequence < second.sequence?-1:(first.sequence > second.sequence?1:0);
   }

   @Override
   public int compare(Object first, Object second) {
      // The casts throw ClassCastException if a compared element is not a SequencedStop.
      return this.compareSequence((SequencedStop)first, (SequencedStop)second);
   }
}
