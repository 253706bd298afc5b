/*
 * Comparator that orders DistancedItem objects by ascending distance, returning -1, 0 or 1 from
 * direct comparisons rather than subtraction.
 */
package app.bus;

import java.util.Comparator;

class DistanceComparator implements Comparator {
   final FareCalc owner;

   DistanceComparator(FareCalc owner) {
      this.owner = owner;
   }

   public int compareDistance(DistancedItem first, DistancedItem second) {
      return first.distance < second.distance?-1:(first.distance > second.distance?1:0);
   }

   @Override
   public int compare(Object first, Object second) {
      // The casts throw ClassCastException if a compared element is not a DistancedItem.
      return this.compareDistance((DistancedItem)first, (DistancedItem)second);
   }
}
