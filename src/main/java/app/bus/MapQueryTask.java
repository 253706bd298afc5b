/*
 * Callable that runs FareCalc.queryStops with the query, filter and stop list captured at
 * construction, so the lookup can run on an executor and its HashMap be read through a Future.
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

class MapQueryTask implements Callable {
   final FareCalc owner;
   /**
    * The fields are not final, so values changed after construction but before call are the ones
    * passed to queryStops.
    */
   String query;
   String filter;
   ArrayList stops;

   public MapQueryTask(FareCalc owner, String query, String filter, ArrayList stops) {
      this.owner = owner;
      this.query = query;
      this.filter = filter;
      this.stops = stops;
   }

   public HashMap runQuery() {
      return this.owner.queryStops(this.query, this.filter, this.stops);
   }

   @Override
   public Object call() {
      return this.runQuery();
   }
}
