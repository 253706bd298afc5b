/*
 * Loads live bus positions and route shapes by spreading work over fixed thread pools.
 * loadBusPositions fetches vehicle records from every source in parallel through SourceFetchTask,
 * keeps the last non-empty result in a static cache shared by all instances, and turns each record
 * into a BusPositionEntry. getRouteMap runs a LinePathTask per line. For a line whose path comes
 * back null or empty, it builds one from the line's stops, ordered by StopNameComparator.
 */
package app.bus;

import j0.AppLogger;
import j0.RouteInfo;
import j0.RouteListLoader;
import j0.RouteEntry;
import m0.BusPositionEntry;
import m0.PositionBatch;
import q0.GeoPoint;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BusFeedLoader {
   /**
    * Last non-empty record list from fetchParallel. It is static, so every loader instance reads
    * and replaces the same list, and only a non-empty fetch replaces it.
    */
   private static ArrayList cachedPositions;

   /**
    * Runs one SourceFetchTask per source on four threads. Results are merged in source order, and
    * null, empty or failed results are skipped.
    */
   private ArrayList fetchParallel(ArrayList sources) {
      ExecutorService pool = Executors.newFixedThreadPool(4);
      ArrayList futures = new ArrayList();

      for(int i = 0; i < sources.size(); ++i) {
         futures.add(pool.submit(new SourceFetchTask(this, (String)sources.get(i))));
      }

      ArrayList all = new ArrayList();

      Iterator futureIterator = futures.iterator();

      while(futureIterator.hasNext()) {
         try {
            Future<ArrayList> future = (Future)futureIterator.next();
            // get blocks in submission order, so merged results follow source order whatever order
            // the tasks finish in. A task's exception surfaces here wrapped, and only that source
            // is dropped.
            ArrayList result = future.get();
            if(result != null && result.size() > 0) {
               all.addAll(result);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      pool.shutdown();
      return all;
   }

   private HashMap buildRouteMap(ArrayList line) {
      ExecutorService pool = Executors.newFixedThreadPool(3);
      ArrayList futures = new ArrayList();

      for(int i = 0; i < line.size(); ++i) {
         String lineName = (String)line.get(i);
         futures.add(pool.submit(new LinePathTask(this, lineName)));
      }

      HashMap result = new HashMap();

      // Futures were added in the same order as line, so futures.get(i) belongs to line.get(i).
      for(int i = 0; i < futures.size(); ++i) {
         try {
            ArrayList pos = (ArrayList)((Future)futures.get(i)).get();
            // A null or empty path falls back to the line's stops, and a line with neither is left
            // out of the map.
            if(pos == null || pos.size() <= 0) {
               ArrayList stops = RouteListLoader.loadStops((String)line.get(i));
               if(stops != null && stops.size() > 0) {
                  ArrayList sorted = new ArrayList();
                  sorted.addAll(stops);
                  // Stops are sorted by name, then sequence, and each becomes a GeoPoint in that
                  // order.
                  Collections.sort(sorted, new StopNameComparator(this));
                  pos = new ArrayList();

                  for(Object stop : sorted) {
                     RouteEntry s = (RouteEntry)stop;
                     pos.add(new GeoPoint(s.getLatitude(), s.getLongitude()));
                  }

                  result.put((String)line.get(i), pos);
               }
            } else {
               // Duplicate line names overwrite the earlier entry in the map.
               result.put((String)line.get(i), pos);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      pool.shutdown();
      return result;
   }

   public HashMap getRouteMap(ArrayList line) {
      return this.buildRouteMap(line);
   }

   public PositionBatch loadBusPositions(ArrayList sources, boolean force) {
      ArrayList pos = new ArrayList();

      try {
         Object records;
         // Without force, an existing cache is reused and nothing is fetched. With force, or with
         // no cache yet, all sources are fetched.
         if(force || (records = cachedPositions) == null) {
            records = this.fetchParallel(sources);
            if(records != null && ((ArrayList)records).size() > 0) {
               cachedPositions = (ArrayList)records;
            }
         }

         // Fall back to the cached positions when the fetch returned nothing
         if((records == null || ((ArrayList)records).size() == 0) && cachedPositions != null && cachedPositions.size() > 0) {
            records = cachedPositions;
         }

         for(Iterator recordIterator = ((ArrayList)records).iterator(); recordIterator.hasNext(); ) {
            VehicleRecord rec = (VehicleRecord) recordIterator.next();
            RouteInfo ri = AppLogger.findRoute(rec.routeId);
            // The title is the route name and vehicle id on two lines, or just the vehicle id when
            // no route is found.
            String title = ri != null?ri.name + "\n" + rec.vehicleId:rec.vehicleId;
            String id = "BusPosition" + rec.vehicleId + ":" + rec.routeId + ":" + rec.tripId;
            String dir = "";
            // The direction is appended only when scheduled is explicitly false and the direction
            // id is non-empty. For example, vehicle 12, route R, trip T and direction 0 give
            // BusPosition12:R:T:0.
            if(rec.scheduled != null && !rec.scheduled.booleanValue() && rec.directionId != null && !rec.directionId.isEmpty()) {
               dir = ":" + rec.directionId;
            }

            id = id + dir;
            pos.add(new BusPositionEntry(rec.latitude, rec.longitude, title, "", id, 5.0D, rec.heading));
         }

         return new PositionBatch((List)null, pos);
      } catch (Exception e) {
         // Any exception stops the loop and returns the entries built so far.
         return new PositionBatch((List)null, pos);
      }
   }
}
