/*
 * A static facade for the bus module in which most methods forward their arguments to a single
 * call on another class. Most set methods write static fields of RouteIndex, CacheStore,
 * EventRecorder, FareStore and other classes, so each setting is process-wide and seen by every
 * later caller. The logic kept here has three parts. isSupportedRoute and isLegacyRoute check
 * route support by testing a three-letter city prefix against IndexBuilder level fields.
 * fetchRoutesByPrefix picks a loader by prefix, and parseCodeSettings fills the four static code
 * strings. Most wrappers that catch exceptions turn a failure into null, false, a default or a
 * no-op instead of throwing.
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import config.ApiSettings;
import config.DeviceSettings;
import config.Encoder;
import http.HttpConfig;
import sort.RouteSorter;
import store.RouteDb;

public abstract class RouteApi2
{
	/**
	 * These start empty until parseCodeSettings assigns them. Each then holds the value given for
	 * its key in the last settings string that named that key.
	 */
	static String	taoCode	= "";
	static String	tchCode	= "";
	static String	ksnCode	= "";
	static String	kinCode	= "";

	public static HashMap fetchRouteMap(String route_id, String fare_route, boolean route_code)
	{
		return RouteDb.fetchMap(route_id, fare_route, route_code);
	}

	public static void resetCache(String key)
	{
		RouteCacheStore.reset(key);
	}

	public static HashMap loadStationMap(String rs)
	{
		return RouteIndex.loadStationIndex(rs);
	}

	public static void applySetting(String s)
	{
		Encoder.apply(s);
	}

	public static String[] splitRouteParts(String url)
	{
		return BusApi.downloadPlateNumList(url);
	}

	public static void clearStore(String name)
	{
		ResponseCache.clear(name);
	}

	public static HashMap parseRouteMap(String url)
	{
		return BusApi.getPlateNumDates(url);
	}

	public static String buildRouteKey(String a, String b, String c)
	{
		return BusApi.getRouteMapUrl(a, b, c);
	}

	public static ArrayList collectRoutes(String a, String b)
	{
		return new RouteCollector().collect(a, b);
	}

	public static HashMap loadFareTable(String n)
	{
		return FareStore.loadMap(n);
	}

	public static JSONObject loadRouteJson(String s)
	{
		return BusApi.queryDb(s, 0);
	}

	/**
	 * Fills a fresh map through EventRecorder.fill and returns the value stored under key. A
	 * missing key gives null. Any exception also gives null, including a non-String value failing
	 * the cast.
	 */
	public static String lookupValue(String x, String key)
	{
		try
		{
			HashMap out = new HashMap();
			EventRecorder.fill(out, x, key);
			return (String) out.get(key);
		}
		
		catch (Exception e)
		{
			return null;
		}
	}

	public static boolean isTicketCode(String id)
	{
		return CacheStore.isTicket(id);
	}

	public static boolean isPassCode(String s)
	{
		return CacheStore.isPass(s);
	}

	public static boolean isKnownRoute(String id)
	{
		return CityCodes.isKnownCode(id);
	}

	/**
	 * Accepts a route id when its first three characters are tpe or ntp and the matching
	 * IndexBuilder level is in the listed set (ntp also accepts 31); otherwise it defers to
	 * isLegacyRoute. A null id, or one shorter than three characters, throws inside the try and
	 * yields false. Example: "tpe12" with tpeLevel 14 returns true at the first test. With
	 * tpeLevel 7 neither list matches and isLegacyRoute rejects it too, so the result is false.
	 */
	public static boolean isSupportedRoute(String s)
	{
		try
		{
			String t = s.substring(0, 3);
			if (t.equals("tpe"))
			{
				if (IndexBuilder.tpeLevel == 30 || IndexBuilder.tpeLevel == 15 || IndexBuilder.tpeLevel == 14 || IndexBuilder.tpeLevel == 5 || IndexBuilder.tpeLevel == 13 || IndexBuilder.tpeLevel == 12 || IndexBuilder.tpeLevel == 11 || IndexBuilder.tpeLevel == 0
						|| IndexBuilder.tpeLevel == 2)
				{
					return true;
				}
			}
			if (t.equals("ntp"))
			{
				if (IndexBuilder.ntpLevel == 31 || IndexBuilder.ntpLevel == 30 || IndexBuilder.ntpLevel == 15 || IndexBuilder.ntpLevel == 14 || IndexBuilder.ntpLevel == 5 || IndexBuilder.ntpLevel == 13 || IndexBuilder.ntpLevel == 12 || IndexBuilder.ntpLevel == 11 || IndexBuilder.ntpLevel == 0
						|| IndexBuilder.ntpLevel == 2)
				{
					return true;
				}
			}
			// Every prefix other than a passing tpe or ntp reaches this fallback. The tpe and ntp
			// levels it accepts already appear in the lists above, so it adds new cases only for
			// other prefixes.
			if (isLegacyRoute(s))
			{
				return true;
			}
			return false;
		}
		
		catch (Exception e)
		{}
		
		return false;
	}

	/**
	 * Decides support from the three-letter prefix and the IndexBuilder level fields. Unlike
	 * isSupportedRoute it has no try block, so a null id throws NullPointerException. The checks
	 * run top to bottom; every branch returns true, so their order does not change the result.
	 */
	public static boolean isLegacyRoute(String s)
	{
		if (s.startsWith("tpe") && IndexBuilder.tpeLevel == 5)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 5)
			return true;
		if (s.startsWith("tpe") && IndexBuilder.tpeLevel == 2)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 2)
			return true;

		if (s.startsWith("tpe") && IndexBuilder.tpeLevel == 30)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 30)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 31)
			return true;
		if (s.startsWith("tpe") && IndexBuilder.tpeLevel == 15)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 15)
			return true;
		if (s.startsWith("tpe") && IndexBuilder.tpeLevel == 13)
			return true;
		if (s.startsWith("ntp") && IndexBuilder.ntpLevel == 13)
			return true;
		
		if (s.startsWith("tao") && IndexBuilder.taoLevel == 4)
			return true;
		if (s.startsWith("tao") && IndexBuilder.taoLevel == 5)
			return true;
		// For kee, every level except 3 is accepted; for example, keeLevel 0 passes.
		if (s.startsWith("kee") && IndexBuilder.keeLevel != 3)
			return true;
		// tan is accepted regardless of any level or mode.
		if (s.startsWith("tan"))
		{
			return true;
		}
		// Level 2 for tao, tch and ksn counts only while IndexBuilder.legacyMode is false. The tao
		// levels 4 and 5 above do not depend on the mode.
		if (!IndexBuilder.legacyMode && s.startsWith("tao") && IndexBuilder.taoLevel == 2)
		{
			return true;
		}
		if (!IndexBuilder.legacyMode && s.startsWith("tch") && IndexBuilder.tchLevel == 2)
		{
			return true;
		}
		if (!IndexBuilder.legacyMode && s.startsWith("ksn") && IndexBuilder.ksnLevel == 2)
			return true;
		// The single field yilLevel gates all twelve prefixes listed here: any value but 3 accepts
		// them all, and 3 rejects them all.
		if (IndexBuilder.yilLevel != 3 && (s.startsWith("yil") || s.startsWith("hsn") || s.startsWith("hsc") || s.startsWith("hua") || s.startsWith("mia") || s.startsWith("tai") || s.startsWith("chc") || s.startsWith("cyi") || s.startsWith("cyc") || s.startsWith("pin") || s.startsWith("nan") || s.startsWith("yun")))
			return true;
		return false;
	}

	public static void fillRouteData(String n, String r, ArrayList report, HashMap fares, boolean route_code)
	{
		RouteIndex.fillRoutes(n, r, report, fares, route_code);
	}

	/**
	 * Falls back to 10 when s is null or not a decimal integer: "abc" gives 10 and "3" gives 3.
	 * The parsed value is stored as given, including zero or negative values.
	 */
	public static void setRetryCount(String s)
	{
		int count = 10;
		try
		{
			count = Integer.parseInt(s);
		}
		
		catch (Exception e)
		{}
		
		HttpConfig.retryCount = count;
	}

	public static void setBaseUrl(String s)
	{
		RouteIndex.baseUrl = s;
	}

	public static void setLastName(String n)
	{
		try
		{
			// The route cache is emptied before the name changes. If clear() throws, the exception
			// is swallowed and lastName keeps its old value.
			RouteIndex.routeCache.clear();
			RouteIndex.lastName = n;
		}
		
		catch (Exception e)
		{}
	}

	public static void setSelectedRoute(String route_path)
	{
		RouteIndex.selectRoute(route_path);
	}

	public static void clearAllEntries()
	{
		RouteDb.clearAll();
	}

	public static void setDeviceId(String did)
	{
		DeviceSettings.setDeviceValue(did);
	}

	public static void setDebugMode(boolean isDebugMode)
	{
		ApiSettings.debugMode = isDebugMode;
	}

	public static void setOfflineMode(boolean offline)
	{
		RouteCacheStore.offline = offline;
	}

	public static void setUseCache(boolean b)
	{
		RouteIndex.useCache = b;
	}

	public static void setVerbose(boolean b)
	{
		Settings.verbose = b;
	}

	public static void setStrictMode(boolean b)
	{
		RouteIndex.strictMode = b;
	}

	public static boolean isRouteAvailable(String a)
	{
		return RouteIndex.isAvailable(a);
	}

	public static void setAllowRetry(boolean b)
	{
		RouteIndex.allowRetry = b;
	}

	public static String combineRoute(String a, String b)
	{
		return BusApi.postData(a, b);
	}

	public static void setAutoRefresh(boolean b)
	{
		RouteIndex.autoRefresh = b;
	}

	public static void initRoutes()
	{
		BusApi.clearRouteCache();
	}

	public static void configureEndpoint(String url, boolean b)
	{
		ApiSettings.configure(url, b);
	}

	public static void sortRoutes(ArrayList routes, String key)
	{
		RouteSorter.sort(routes, key);
	}

	public static void setRegion(String region)
	{
		RouteIndex.region = region;
	}

	public static String formatCode(int code)
	{
		return SystemInfo.format(code);
	}

	public static void removeEntry(String n)
	{
		RouteDb.removeRoute(n);
	}

	public static ArrayList loadFares(String autoname, String city, String route)
	{
		return ApiSettings.fetchFares(autoname, city, route);
	}

	public static void setRouteDataPath(String s)
	{
		EventRecorder.routeDataPath = s;
	}

	public static String[] splitPair(String a, String b)
	{
		return RouteIndex.splitRouteKey(a, b);
	}

	public static void updateRoute(String name)
	{
		ConfigStore.update(name);
	}

	public static String resolveAlias(String name)
	{
		return RouteIndex.resolveName(name);
	}

	public static void setMaxRetries(int n)
	{
		CacheStore.retryLimit = n;
	}

	public static ArrayList findNearbyStations(String center, double north, double west, double south, double east)
	{
		return new NearbyFinder().find(north, west, south, east);
	}

	public static void setBatchSize(int n)
	{
		CacheStore.batchSize = n;
	}

	public static void setLogging(boolean b)
	{
		EventRecorder.logging = b;
	}

	public static void setPageSize(int n)
	{
		CacheStore.pageSize = n;
	}

	public static void setNetworkEnabled(boolean b)
	{
		EventRecorder.networkEnabled = b;
	}

	public static void addRoute(String n)
	{
		CacheStore.add(n);
	}

	/**
	 * Any exception from RouteDb.readMap is swallowed and turned into null, so callers must handle
	 * a null result.
	 */
	public static HashMap loadCachedMap(String routename)
	{
		try
		{
			return RouteDb.readMap(routename);
		}
		
		catch (Exception e)
		{}
		
		return null;
	}

	public static void removeRoute(String name)
	{
		CacheStore.remove(name);
	}

	public static void saveRoute(String file_in)
	{
		try
		{
			// Failures from RouteStore.write are swallowed, so the caller gets no signal that the
			// write failed.
			RouteStore.write(file_in);
		}
		
		catch (Exception e)
		{}
	}

	public static void setSaveOnExit(boolean b)
	{
		RouteStore.saveOnExit = b;
	}

	public static HashMap parseRouteArray(String path, JSONArray arr, HashMap map, int level, boolean add_fares)
	{
		return RouteIndex.parseArray(path, arr, map, level, add_fares);
	}

	public static void prefetchRoute(String dt)
	{
		RouteCollector.prefetch(dt);
	}

	/**
	 * Runs the same parse as parseRouteArray with level 0 and fares added, but the returned map is
	 * dropped. The caller's only result is whatever effect parseArray has on report.
	 */
	public static void parseRoutes(String n, JSONArray local_array, HashMap report)
	{
		RouteIndex.parseArray(n, local_array, report, 0, true);
	}

	public static void setDataDir(String s)
	{
		RouteIndex.dataDir = s;
	}

	/**
	 * Works like parseRoutes but with a level chosen by the caller; the return value of parseArray
	 * is again dropped.
	 */
	public static void parseRoutesPage(String path, JSONArray fares, HashMap out, int level)
	{
		RouteIndex.parseArray(path, fares, out, level, true);
	}

	/**
	 * Reads comma-separated key:value pairs into the four static codes. Pairs that do not split
	 * into exactly two parts are skipped, so "tao:" (split drops the trailing empty string) and
	 * "tao:a:b" change nothing. Unknown keys are ignored, and a repeated key keeps its last value.
	 * Example: "tao:A1,foo:x,tch:B2" sets taoCode to A1 and tchCode to B2, and leaves ksnCode and
	 * kinCode as they were. A null string throws inside the try and changes nothing.
	 */
	public static void parseCodeSettings(String code)
	{
		try
		{
			String[] parts = code.split(",");
			for (int i = 0; i < parts.length; i++)
			{
				String[] ss = parts[i].split(":");
				if (ss.length == 2)
				{
					if (ss[0].equals("tao"))
					{
						taoCode = ss[1];
					}
					
					else if (ss[0].equals("tch"))
					{
						tchCode = ss[1];
					}
					
					else if (ss[0].equals("ksn"))
					{
						ksnCode = ss[1];
					}
					
					else if (ss[0].equals("kin"))
					{
						kinCode = ss[1];
					}
				}
			}
		}
		
		catch (Exception e)
		{}
	}

	public static String buildQueryKey(int idx, String city_params, String pairs_str)
	{
		return RouteIndex.composeKey(city_params, pairs_str);
	}

	public static void processQuery(String query)
	{
		NearbyFinder.process(query);
	}

	/**
	 * Picks a loader from the start of the route name, and the first matching branch wins. The
	 * final branch tries file-based loading first, then hkm, then the RouteIndex default. A null
	 * name throws NullPointerException, which is not caught here.
	 */
	public static ArrayList fetchRoutesByPrefix(String autoname)
	{
		if (autoname.startsWith("nyc"))
		{
			return RouteCollector.loadRoutes(autoname, null);
		}
		else if (autoname.startsWith("edb"))
		{
			return LockManager.loadEntries(autoname, null);
		}
		else if (autoname.startsWith("hon"))
		{
			return new RequestHandler().handle(autoname, null);
		}
		else if (autoname.startsWith("wdc"))
		{
			new EmptyPlaceholderTwo();
			// wdc always yields a new empty list.
			return new ArrayList();
		}
		else if (autoname.startsWith("cta"))
		{
			TableLoader o = new TableLoader();
			ArrayList out = new ArrayList();
			// For cta the result is the list that loadTable fills, not loadTable's return value.
			o.loadTable(autoname, null, out, null);
			return out;
		}
		else if (autoname.startsWith("ttc") || autoname.startsWith("sfm") || autoname.startsWith("los") || autoname.startsWith("act") || autoname.startsWith("lat") || autoname.startsWith("sct") || autoname.startsWith("sep"))
		{
			return RouteFetcher.fetchRoutes(autoname);
		}
		else
		{
			// A name registered as a file route is loaded from file before any other test in this
			// branch, so it takes precedence over hkm and the RouteIndex default.
			if (IndexBuilder.isFileRoute(autoname))
				return EventRecorder.loadFile(autoname);
			// substring(0, 3) throws StringIndexOutOfBoundsException for a name shorter than three
			// characters that was not already taken as a file route.
			String file_route = autoname.substring(0, 3);
			if (EventRecorder.isFilePrefix(file_route))
				return EventRecorder.loadFile(autoname);
			if (autoname.startsWith("hkm"))
			{
				CacheStore obj = new CacheStore();
				ArrayList allroutes = new ArrayList();
				// The fourth argument is false here, whereas LookupTask passes true. Everything
				// loadRoutesInto adds to allroutes is returned.
				obj.loadRoutesInto(autoname, "ALL", "ALL", false, allroutes);
				return allroutes;
			}
			return RouteIndex.loadRoutes(autoname);
		}
	}

	public static void deleteRoute(String n)
	{
		ConfigStore.delete(n);
	}

	public static HashMap loadRouteMap(String date, HashMap map)
	{
		return RouteIndex.collectRouteMap(date, map);
	}

	public static String buildRouteReport(ArrayList stations, JSONArray route, HashMap road_ids, String result_n, String r, int key_id, String routename, int results_n, String errors, String site, HashMap params)
	{
		RouteReportBuilder obj = new RouteReportBuilder();
		// Options are applied only when params is non-null, and always before build runs.
		if (params != null) obj.setOptions(params);
		return obj.build(stations, route, road_ids, result_n, r, key_id, routename, results_n, errors, site);
	}

	public static String normalizeRoute(String s)
	{
		return NameDecoder.decode(s);
	}

	public static void logMessage(String msg)
	{
		Settings.writeLog(msg);
	}

	public static String formatRoute(String n)
	{
		return BusApi.getRouteMessage(n);
	}

	public static void loadRouteSettings(String n)
	{
		RouteIndex.loadSettings(n);
	}

	public static String queryRouteFare(String modalidx, String stat_mode, String month_id, String site, boolean is_route)
	{
		CacheStore obj = new CacheStore();
		String key = obj.buildCacheKey(modalidx, stat_mode, month_id, is_route);
		// A null cache key is turned into an empty string, so this method never returns null.
		return key == null ? "" : key;
	}

	public static void setHomeDir(String s)
	{
		RouteIndex.homeDir = s;
	}

	public static String signRequest(String a, String b, boolean c)
	{
		return CacheWriter.write(a, b, c);
	}

	public static String serializeJson(JSONObject record_data)
	{
		return IdFormatter.format(record_data);
	}

	public static void saveGeoPoint(double route, double direction, JSONObject summary, double km)
	{
		RouteIndex.saveGeo(route, direction, summary, km);
	}

	public static void removeFare(String n)
	{
		FareStore.remove(n);
	}

	public static HashMap mapRoutes(String[] points)
	{
		return RouteIndex.mapRoutes(points);
	}

	public static void setFareCode(String code)
	{
		FareStore.fareCode = code;
	}

	public static String findRouteName(String path, String start_id)
	{
		return BusApi.getPicUrl(path, start_id);
	}

	public static void clearFare(String n)
	{
		FareStore.clear(n);
	}
}
