/*
 * Orders RouteEntry stops by name, then by sequence. buildRouteMap uses it to order a line's stops
 * before turning them into route points.
 */
package app.bus;

import j0.RouteEntry;
import java.util.Comparator;

class StopNameComparator implements Comparator {
   final BusFeedLoader owner;

   StopNameComparator(BusFeedLoader owner) {
      this.owner = owner;
   }

   public int compareStops(RouteEntry first, RouteEntry second) {
      // String.compareTo is case-sensitive, and equal names fall back to ascending sequence. For
      // example, (Elm,9) sorts before (Main,1), and (Main,1) before (Main,3).
      return first.name.equals(second.name)?(first.sequence < second.sequence?-1:(first.sequence > second.sequence?1:0)):first.name.compareTo(second.name);
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareStops((RouteEntry)first, (RouteEntry)second);
   }
}
