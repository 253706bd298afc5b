/*
 * A second static facade for the bus module in which most methods forward to a single call on
 * another class. Some methods only return a fresh empty map, do nothing, or construct an object
 * and drop it. fetchAndStore, loadFares and expandRouteSet carry their own logic. They load rows
 * through TableLoader or LockManager into maps created here, then reshape the result or extend
 * maps and lists the caller passed in. The caller therefore sees their results both in the return
 * value and in those arguments.
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import store.RouteEntry;
import store.RouteListLoader;

public abstract class RouteHelper
{
    public static HashMap fillRouteMap(String url, HashMap map)
    {
        // Always returns a new map, filled by RequestHandler.handle.
        HashMap out = new HashMap();
        new RequestHandler().handle(url, out);
        return out;
    }

    public static HashMap loadFareList(String fare_route, String expr, ArrayList list)
    {
        return new CodeBuilder().buildFareList(fare_route, expr, list);
    }

    public static String getRouteLabel(String region)
    {
        return RouteText.label(region);
    }

    public static HashMap collectFares(String s, HashMap map, HashMap fares)
    {
        return new RouteCollector().collectFareMap(s, map, fares);
    }

    public static HashMap collectFaresBySet(String s, HashSet hs, HashMap map)
    {
        return new RouteCollector().collectFareSet(s, hs, map);
    }

    public static String formatRouteKey(String a, String b)
    {
        return RouteText.formatKey(a, b);
    }

    public static HashMap emptyMap(String s)
    {
        // Returns a new empty map on each call, so callers can modify it without affecting anyone
        // else.
        return new HashMap();
    }

    public static String getRouteCode(String code)
    {
        return RouteText.code(code);
    }

    public static String getRouteName(String name)
    {
        return RouteText.name(name);
    }

    public static ArrayList listRoutes()
    {
        return new RouteSource().listAll();
    }

    public static String getRouteTitle(String fare_route)
    {
        return RouteText.title(fare_route);
    }

    public static HashMap loadEmptyRoutes(String faretype)
    {
        // Constructs an empty class, discards it, and returns a new empty map.
        new EmptyPlaceholderTwo();
        return new HashMap();
    }

    public static String joinRouteText(String path, String name)
    {
        return RouteText.join(path, name);
    }

    public static HashMap loadRouteTable(String date, String routeCode, HashMap report, ArrayList fare_route)
    {
        return LockManager.loadTableRows(date, routeCode, report, fare_route);
    }

    public static ArrayList listFromGeo(RouteEntry obj)
    {
        return Compressor.toList(obj);
    }

    public static HashMap loadGeoPage(RouteEntry obj, int pagenum)
    {
        return new Compressor().loadPage(obj, pagenum);
    }

    public static void noopRoute(String routeCode)
    {
    }

    public static String pairRouteKey(String a, String b)
    {
        return RouteIndex.pairKey(a, b);
    }

    public static String getDefaultRouteId()
    {
        return BusApi.getCommonParams();
    }

    public static HashMap loadFaresForRoute(String path, String faretype, HashMap jsonMap, ArrayList rows)
    {
        return new RouteFetcher().fetchFares(path, faretype, jsonMap);
    }

    public static String getVersion(String s)
    {
        return BusApi.getBasePath();
    }

    public static String getVersionCode(String s)
    {
        return BusApi.getVersionPath();
    }

    public static boolean isExpired(String faretype)
    {
        return IndexBuilder.isExpiredRoute(faretype);
    }

    public static boolean isOldRoute(String type)
    {
        return IndexBuilder.isOldRouteKey(type);
    }

    public static boolean isSpecialRoute(String region)
    {
        return EventRecorder.isSpecial(region);
    }

    public static boolean isTicketRoute(String code)
    {
        return EventRecorder.isTicket(code);
    }

    public static String buildKey(String code)
    {
        return RouteText.key(code);
    }

    public static void resetRouteState(String s)
    {
        BusApi.setCityDbNameAlias(s);
    }

    /**
     * Loads the table for timestamp, optionally merges route lists, copies the flattened values
     * into jsonMap, and returns loadTable's own result. Any exception returns a fresh empty map,
     * including a flattened value that is not an Integer. Entries copied before the failure stay
     * in jsonMap.
     */
    public static HashMap fetchAndStore(String timestamp, HashMap jsonMap, String s, HashMap jsonMap2)
    {
        try
        {
            TableLoader obj = new TableLoader();
            ArrayList out = new ArrayList();
            HashMap tmpmap = new HashMap();
            HashMap res = obj.loadTable(timestamp, null, out, tmpmap);
            // The merge runs only when both s and jsonMap2 are given and loadTable put at least
            // one entry into tmpmap; otherwise the route list is never loaded.
            if (s != null && jsonMap2 != null && tmpmap.size() > 0)
            {
                ArrayList arr = RouteListLoader.load(timestamp);
                RouteReportBuilder objRep = new RouteReportBuilder();
                objRep.merge = true;
                objRep.mergeRoutes(arr, s, tmpmap, jsonMap2);
            }
            // tmpmap is flattened whether or not the merge ran. Each flattened key then overwrites
            // any jsonMap entry with the same key.
            HashMap flat = obj.flatten(tmpmap);
            for (String x : (Set<String>) flat.keySet())
            {
                jsonMap.put(x, (Integer) flat.get(x));
            }

            return res;
        }

        catch (Exception e)
        {
            return new HashMap();
        }
    }

    public static void clearFareCache(String timestamp)
    {
        CodeBuilder.reset(timestamp);
    }

    public static HashMap loadFares(String timestamp, String n, ArrayList city_dbs)
    {
        TableLoader obj = new TableLoader();
        HashMap fares = new HashMap();
        obj.loadTable(timestamp, n, city_dbs, fares);
        // With n null, the whole fares map is flattened and returned. Otherwise only the sub-map
        // stored under n is returned, which is null when loadTable stored nothing under that key.
        if (n == null)
            return obj.flatten(fares);
        else
            return (HashMap) fares.get(n);
    }

    public static void noopFare(String timestamp)
    {
    }

    public static RouteEntry findGeoPoint(String n, String s)
    {
        return new TableLoader().findEntry(n, s);
    }

    public static void setRouteFlag(boolean ticket_state)
    {
        BusApi.setSslTrusted(ticket_state);
    }

    public static HashMap expandRouteSet(String day, HashMap faredb, ArrayList city_dbs)
    {
        // day has the form key@type. "K7@adult" gives key K7 and type adult, "K7" gives no type,
        // and anything after a second @ is ignored. A null day throws NullPointerException.
        String aa[] = day.split("@");
        String key = aa[0];
        String type = null;
        if (aa.length > 1)
            type = aa[1];
        HashMap out = new HashMap();
        ArrayList fast_paths = LockManager.loadEntries(key, out);
        // Loaded records are copied into city_dbs only when both it and the loaded list are
        // non-null. Each element must be a VehicleRecord, or the cast throws.
        if (city_dbs != null && fast_paths != null)
            for (Object r : fast_paths)
                city_dbs.add((VehicleRecord) r);

        // Without a type or a fare map, the loaded path map is returned unexpanded.
        if (type == null || faredb == null)
            return out;
        // Expands fares for only the first path whose card-type set contains type; when several
        // paths match, HashMap iteration order decides which one. Each value in out must be a
        // HashSet.
        for (String path_id : (Set<String>) out.keySet())
        {
            HashSet card_types = (HashSet) out.get(path_id);
            if (card_types.contains(type))
            {
                LockManager obj = new LockManager();
                obj.expandFares(key, path_id, faredb, type);
                break;
            }
        }

        return out;
    }

    public static void logRoute(String routeName)
    {
        TraceLog.trace(routeName);
    }

    public static void initFareModule(String faretype)
    {
        new RouteHistory();
    }

    public static void loadFareData(String faretype)
    {
        SettingsLog.logSetting(faretype);
    }

    public static void initSModule(String faretype)
    {
        new SessionState();
    }

    public static void updateRouteCache(String faretype)
    {
        FareStore.update(faretype);
    }

    public static void startXModule(String faretype)
    {
        new RouteSync().sync(faretype, null, null);
    }

    public static void setRouteCheck(boolean ticket_state)
    {
        BusApi.setHttpsEnabled(ticket_state);
    }

    public static void startTModule(String faretype)
    {
        new TableLoader().refresh(faretype, null, null);
    }

    public static void noopB(String faretype)
    {
    }

    public static void startBModule(String faretype)
    {
        LockManager.refresh(faretype, null, null);
    }

    public static void startAModule(String faretype)
    {
        new RequestHandler().process(faretype, null, null);
    }

    public static void noopC(String faretype)
    {
    }

    public static void startUModule(String faretype)
    {
        new RouteCollector().collectInto(faretype, null, null);
    }

    public static void noopD(String faretype)
    {
    }

    public static String buildRouteKeyPair(String faretype, String s2)
    {
        return new FareStore().render(faretype, null, null);
    }

    public static void startMModule(String faretype)
    {
        new AlertSender().send(faretype, null, null);
    }

    /**
     * This method and the next two only construct an empty class and discard it.
     */
    public static void initR0Module(String key)
    {
        new EmptyPlaceholderOne();
    }

    public static void initS0Module(String key)
    {
        new EmptyPlaceholderTwo();
    }

    public static void initT0Module(String key)
    {
        new EmptyPlaceholderThree();
    }

    public static String getRouteHash(String code)
    {
        return RouteText.hash(code);
    }

    public static HashMap loadRouteTableCopy(String oldk, String newk)
    {
        return new Compressor().loadMap(oldk, newk);
    }

    public static HashMap loadFareMap(String faretype, HashMap result_map)
    {
        return new EventRecorder().readMap(faretype, result_map);
    }

    public static HashMap queryFareList(String n, String caption, ArrayList err)
    {
        return new CacheStore().queryFares(n, caption, err);
    }

    public static String getRouteHeader(String info)
    {
        return RouteText.header(info);
    }

    public static String getRouteFooter(String profile)
    {
        return RouteText.footer(profile);
    }
}
