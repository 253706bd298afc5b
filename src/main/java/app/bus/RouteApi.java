/*
 * Gives callers a single set of static entry points into scheduling, caching, logging, code
 * building and settings, each handing its arguments to a static method or a fresh instance of
 * another class. Most methods pass arguments through unchanged. Some fix extra arguments, such as
 * buildCode supplying 4 and null. Others write a static field of another class directly, so the
 * setting holds for every later call in the process. lookupRoutes holds the most logic: it tries
 * the route list first when BusApi.headless is set, then picks a RouteStore query from the first
 * three characters of the code.
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import encoding.Encoder;
import logging.EventLog;
import routing.RouteDb;
import routing.RouteEntry;
import routing.RouteListLoader;

public abstract class RouteApi {
public static void handleRequest(String param) {
	// A new RequestHandler is built for every call rather than one being kept and reused across
	// requests.
	new RequestHandler().handle(param);
}

public static void deleteFile(String fileName) {
	TableLoader.deleteFile(fileName);
}

public static void purgeEntry(String stationName) {
	CacheStore.purgeEntry(stationName);
}

public static void markInvalid(String requestUrl) {
	CodeValidator.markInvalid(requestUrl);
}

/**
 * The value is stored with no check, so a null or malformed base URL is kept as given.
 */
public static void setBaseUrl(String baseUrl) {
	Settings.baseUrl = baseUrl;
}

public static void cacheEntry(String szURL) {
	CacheWriter.cache(szURL);
}

public static void ignore(String requestUrl) {
}

public static void printWarning(String filePath) {
	EventLog.printWarning(filePath);
}

public static void applyPlan(String fileName) {
	RouteStore.applyPlan(fileName);
}

public static void setDebugMode(boolean on) {
	HttpUtil.debug = on;
}

public static void recordEvent(String is0) {
	FileFeed.record(is0);
}

public static void traceEvent(String is0) {
	EventLog.trace(is0);
}

public static ArrayList collectRoutes(String HTsErgebnis, String bTag,
		String koords) {
	return RouteIndex.collectRoutes(HTsErgebnis, bTag, koords);
}

public static JSONArray fetchRoutes(String[] filter, String name,
		String filename, String ireMustStop, String fernbahnAbfahrt) {
	// The last slot of getScheduleFiltered is left null here; fetchByKey uses the same call with
	// only the station in that slot and null in the four middle ones.
	return BusApi.getScheduleFiltered(filter, name, filename, ireMustStop,
			fernbahnAbfahrt, null);
}

public static JSONArray loadBatch(String[] zipFile) {
	return BusApi.getScheduleByRoutes(zipFile);
}

public static void refreshCodes(String[] cutoffDate) {
	SystemInfo.refreshCodes(cutoffDate);
}

// key is not passed on
public static JSONArray parseArray(String[] map, boolean key) {
	return BusApi.getScheduleTimed(map);
}

public static JSONArray fetchByKey(String[] filter, String station) {
	return BusApi.getScheduleFiltered(filter, null, null, null, null, station);
}

public static JSONObject fetchRecord(String HTsErgebnis, String bTag,
		int koords, String filename, String fahrzeugKey) {
	return BusApi.getCarInfo(HTsErgebnis, bTag, koords, filename, fahrzeugKey);
}

public static JSONObject fetchRecordWith(String HTsErgebnis, String bTag,
		int koords, String filename, String fahrzeugKey, CarInfoFilter ris) {
	// Same as fetchRecord except that the caller's CarInfoFilter is passed along, via
	// getCarInfoFiltered instead of getCarInfo.
	return BusApi.getCarInfoFiltered(HTsErgebnis, bTag, koords, filename, fahrzeugKey,
			ris);
}

public static HashMap buildMap(String fzgnummer, String bTag) {
	return BusApi.getCarPositions(fzgnummer, bTag);
}

public static String computeHash(String szURL) {
	return BusApi.buildDataUrl(szURL);
}

public static int getMinorVersion() {
	return SystemInfo.getMinorVersion();
}

public static int getPatchVersion() {
	return SystemInfo.getPatchVersion();
}

public static void queueRequest(String cmd) {
	QueueClient.queue(cmd);
}

public static void stopLogging() {
	EventLog.stop();
}

public static void setHistorySize(int newEventCount) {
	EventLog.setHistorySize(newEventCount);
}

public static void clearRegistry() {
	EventLog.clear();
}

public static void clearEntry(String id) {
	CacheStore.clearEntry(id);
}

public static void addLocation(int fernbahnAbfahrt, String pFeature, String requestUrl, String radfahrkarte, String ireMustStop, double name, double actionID) {
	BusApi.startBackgroundDownload(fernbahnAbfahrt, pFeature, requestUrl, radfahrkarte, ireMustStop, name, actionID);
}

public static void registerCode(String someDayCode) {
	IdFormatter.register(someDayCode);
}

public static String decodeName(String enterpriseCode) {
	return NameDecoder.decode(enterpriseCode);
}

public static String normalizeTag(String tag) {
	return BusApi.getCityUrl(tag);
}

public static boolean isCodeMatch(String request, String szURL, int knlratingUrl) {
	// The boolean comes entirely from BusApi.downloadSplitZip; no comparison is made here, and
	// hasRoute below does the same with downloadFareZip.
	return BusApi.downloadSplitZip(request, szURL, knlratingUrl);
}

public static boolean hasRoute(String request, String szURL, int knlratingUrl) {
	return BusApi.downloadFareZip(request, szURL, knlratingUrl);
}

public static void unregister(String id) {
	EdbFeed.unregister(id);
}

// the first two arguments are passed on in swapped order
public static boolean matchRoute(String filter, String name, boolean filename) {
	return BusApi.downloadZipTo(name, filter, filename);
}

public static void setBatchSize(int newMaxSize) {
	FileFeed.setBatchSize(newMaxSize);
}

public static void write(String message) {
	FileFeed.write(message);
}

public static HashMap copyMap(HashMap map) {
	return BusApi.buildRouteIndex(map);
}

public static boolean isValid(String someDayCode) {
	return CodeValidator.isValid(someDayCode);
}

public static boolean matchesPattern(String etgJqm, String szURL) {
	return CodeValidator.matches(etgJqm, szURL);
}

public static void markDone(String filter) {
	EventLog.markDone(filter);
}

public static void removeEntry(String oldId) {
	TraceLog.remove(oldId);
}

public static void resetCounters() {
	RouteStore.resetCounters();
}

public static void setMode(int preBookingTermDays) {
	// The value is handed to BusApi.setRetryCount; nothing else is changed.
	BusApi.setRetryCount(preBookingTermDays);
}

public static void setMaxRetries(int maxRetries) {
	RouteStore.maxRetries = maxRetries;
}

public static String getTimestamp() {
	// Returns whatever RouteFareConfig.getRouteFareName yields; no time is read here.
	return RouteFareConfig.getRouteFareName();
}

public static int getMajorVersion() {
	return SystemInfo.getMajorVersion();
}

public static void setTimeout(String pos, int value) {
	RouteIndex.setTimeout(pos, value);
}

public static int lookupCode(String cityCode) {
	return SystemInfo.lookupCode(cityCode);
}

public static void enableTrace(String cmd) {
	EventLog.enableTrace(cmd);
}

public static void setSortKey(String compareKey) {
	CodeBuilder.setSortKey(compareKey);
}

public static void sortCodes(String[] argument1) {
	SystemInfo.sortCodes(argument1);
}

public static void setRetention(int valueInHours) {
	SystemInfo.setRetention(valueInHours);
}

public static String formatRouteId(int offset) {
	return new IdFormatter().format(offset);
}

public static void setWindow(int min, int max) {
	AlertSender.setWindow(min, max);
}

public static void resetTrace(String cmd) {
	EventLog.resetTrace(cmd);
}

public static void setPersist(boolean persist) {
	EventLog.setPersist(persist);
}

public static String buildTimedCode(String id, String geid, String orderDate, int knlratingUrl, int someTimeCode, String someDayCode) {
	// Arguments shift by meaning: someTimeCode fills trackAmount and someDayCode fills the lang
	// slot, while jSize is fixed at 4 and jSizes at null. So a code starting with "lon" reaches
	// CodeBuilder.buildLon with jSize 4.
	return buildLonCode(id, geid, orderDate, knlratingUrl, someTimeCode, someDayCode, 4, null);
}

public static String getSessionId() {
	return SystemInfo.getSessionId();
}

public static void setKey(String key) {
	EventLog.setKey(key);
}

public static void setStationFilter(String filename) {
	RouteStore.setStationFilter(filename);
}

/*
 * Sucht zuerst ueber die Routenliste (falls BusApi.headless gesetzt ist),
 * sonst je nach Praefix des Codes ueber RouteStore.
 */
public static HashMap lookupRoutes(String someDayCode, String geid, String orderDate, String nokbCodeBc) {
	// Any exception thrown below, including substring on a null code or one shorter than three
	// characters, is swallowed and ends in the null return at the bottom.
	try {
		// The three-character prefix both selects the branch below and is passed as the first
		// argument of getFare; for example, "tan42" gives "tan".
		String modeCode = someDayCode.substring(0, 3);

		// This inner try is separate so that a failure in the headless lookup falls through to the
		// prefix lookups rather than ending the call.
		try {
			HashMap result = null;

			if (BusApi.headless) {
				ArrayList possibleConns = RouteListLoader.load(someDayCode);
				String connId = null;

				// Linear scan in list order; the first entry whose code equals geid wins, and
				// later entries with the same code are ignored.
				for (int i = 0, cSize = possibleConns.size(); i < cSize; i++) {
					RouteEntry conn = (RouteEntry) possibleConns.get(i);

					if (conn.code.equals(geid)) {
						connId = conn.getId();

						break;
					}
				}

				// With no matching entry, result stays null and control continues to the prefix
				// lookups.
				if (connId != null) {
					HashMap connTrips = BusApi.getFare(modeCode, connId,
							someDayCode);

					// Keys are compared one by one against orderDate, and only the matching trip
					// list is kept. For example, a fare map with keys "k1" and "k2" and orderDate
					// "k2" yields a map holding just "k2".
					for (Iterator tripsCum = connTrips.keySet().iterator(); tripsCum
							.hasNext();) {
						String key = (String) tripsCum.next();

						if (key.equals(orderDate)) {
							result = new HashMap();
							result.put(orderDate, (ArrayList) connTrips.get(key));

							break;
						}
					}
				}
			}

			// Only a found match returns early; headless mode with no match still reaches the
			// lookups below.
			if (result != null) {
				return result;
			}
		} catch (Exception ex) {
		}

		// When lookupDisabled is set, the result is null even for a known prefix, although a
		// headless match above has already been returned by now.
		if (IndexBuilder.lookupDisabled) {
			return null;
		}

		// For "tch", "tao" and "ksn", geid and orderDate go straight to a new RouteStore, unlike
		// in the "tan" branch.
		if (modeCode.equals("tch")) {
			return new RouteStore()
					.getTchRoutes(someDayCode, geid, orderDate, nokbCodeBc);
		}

		if (modeCode.equals("tao")) {
			return new RouteStore().getTaoRoutes(someDayCode,
					geid, orderDate, nokbCodeBc);
		}

		if (modeCode.equals("tan")) {
			// In this branch geid and orderDate are treated as entry codes in the route list, and
			// their ids are passed on instead of the raw values.
			ArrayList baseConns = RouteListLoader.load(someDayCode);
			RouteEntry fromConn = RouteDb.find(baseConns, geid);
			RouteEntry toConn = RouteDb.find(baseConns, orderDate);

			// Both ends must resolve; if either code is missing from the list, the result is null
			// without a RouteStore query.
			if ((fromConn != null) && (toConn != null)) {
				return new RouteStore()
						.getTanRoutes(someDayCode,
								fromConn.getId(),
								toConn.getId(), nokbCodeBc);
			}

			return null;
		}

		if (modeCode.equals("ksn")) {
			return new RouteStore().getKsnRoutes(someDayCode,
					geid, orderDate, nokbCodeBc);
		}
	} catch (Exception ex) {
	}

	// Reached for any other prefix, such as "abc", and after any swallowed exception.
	return null;
}

public static HashMap getTable() {
	// Returns the static map itself, so changes the caller makes to it are seen through
	// RouteStore.routeTable as well.
	return RouteStore.routeTable;
}

public static void clearIds(String filter) {
	RouteStore.clearRouteCache(filter);
}

public static String normalizeName(String geid) {
	return BusApi.getPrivacyPolicy(geid);
}

public static void reportProblem(String geid) {
	AlertSender.report(geid);
}

public static void setQuiet(boolean newValue) {
	Settings.quiet = newValue;
}

public static void setPreload(boolean newValue) {
	Settings.preload = newValue;
}

public static void setEnabled(boolean newValue) {
	EventLog.setEnabled(newValue);
}

public static String formatCode(String nokbErgebnis, String orderDate, int nokbCodeBc, String nokbKb) {
	return RouteIndex.formatCode(nokbErgebnis, orderDate, nokbCodeBc,
			nokbKb);
}

public static String buildCode(String nokbCode, String filepath, String groupname, int amount) {
	// Supplies trackAmount 4 and a null lang before going on to buildEncodedCode.
	return buildEncodedCode(nokbCode, filepath, groupname, amount, 4, null);
}

public static String buildEncodedCode(String nokbCode, String filepath, String groupname, int amount, int trackAmount, String lang) {
	// A fixed 3 is added between amount and trackAmount in the call to Compressor.encode; a new
	// Compressor is made each time, while the gzip flag set through setGzip is shared.
	return new Compressor().encode(nokbCode, filepath, groupname, amount, 3, trackAmount, lang);
}

public static String buildLonCode(String nokbCode, String filepath, String groupname, int amount, int trackAmount, String lang, int jSize,
		String jSizes) {
	// A null code throws NullPointerException here, since this method catches nothing.
	if (nokbCode.startsWith("lon")) {
		// On this branch amount, trackAmount, lang and jSizes are dropped; only the code, the two
		// names and jSize reach buildLon.
		return CodeBuilder.buildLon(nokbCode, filepath, groupname, jSize);
	} else {
		// Every other prefix goes to getBusStopSchedule with a fixed 1 placed between trackAmount
		// and lang.
		return BusApi.getBusStopSchedule(nokbCode, filepath, groupname,
				amount, trackAmount, 1, lang, jSize, jSizes);
	}
}

public static void setGzip(boolean gzip) {
	Compressor.gzip = gzip;
}

public static String trimName(String picklecode) {
	return BusApi.getPolicyUrl(picklecode);
}

public static HashMap parseRouteMap(String json) {
	return BusApi.getFareMap(json);
}

public static String normalizeKey(String datastring) {
	return BusApi.buildUrlFromPath(datastring);
}

public static String encodeValue(String content) {
	return Encoder.encode(content);
}

public static void loadTable(String categoryCode) {
	TableLoader.load(categoryCode);
}

public static HashMap loadRoutes(String params, String nokbKb, String orderDate) {
	// This three-argument overload returns the fare map from getFare, while the one-argument
	// loadRoutes further down calls getSplitRoutes and returns nothing.
	return BusApi.getFare(params, nokbKb, orderDate);
}

public static String parseCtaRoute(String kilometrage) {
	// Only input starting with "cta" is parsed; for example, "vie1" returns an empty string, and
	// null throws NullPointerException.
	if (kilometrage.startsWith("cta")) {
		return new TableLoader().parseCta(kilometrage);
	} else {
		return "";
	}
}

public static String buildUrl(String saOrtsname, String boAbfahrtzeit,
		String ohxhrt, String ohKmm, String ohAnmm, int isAnkunftzeit, String isAbfahrtzeit) {
	return BusApi.sendFeedback(saOrtsname, boAbfahrtzeit,
			ohxhrt, ohKmm, ohAnmm, isAnkunftzeit, isAbfahrtzeit);
}

public static void setStrict(boolean newStrict) {
	BusApi.strict = newStrict;
}

public static void setCompressed(boolean newCompress) {
	BusApi.setAsyncEnabled(newCompress);
}

public static void setHeadless(boolean newHeadless) {
	// Turning this on makes lookupRoutes search the route list before any prefix-based RouteStore
	// query.
	BusApi.headless = newHeadless;
}

public static HashMap indexByKeys(String lunrCode, HashSet filter) {
	return RouteIndex.indexByKeys(lunrCode, filter);
}

public static HashMap buildIndex(ArrayList bahnhoflist, Integer version) {
	return IndexBuilder.build(bahnhoflist, version);
}

public static void addRoute(String routeCode) {
	RouteStore.addRoute(routeCode);
}

public static void deleteRoute(String routeCode) {
	RouteStore.deleteRoute(routeCode);
}

public static void loadRoutes(String params) {
	BusApi.getSplitRoutes(params);
}

public static void formatIds(String orderDate, String lileCodeDestEnd,
		ArrayList transfers, HashMap tripDestMap) {
	IdFormatter.formatIds(orderDate, lileCodeDestEnd, transfers,
			tripDestMap);
}

public static JSONObject buildRouteJson(String code, String from, String to, int amount, ArrayList routes,
		ArrayList trips, String date, String time, boolean enabled, String lang, String option, String extra) {
	return BusApi.buildRouteJson(code, from, to, amount, routes, trips, date, time, enabled, lang, option, extra);
}

public static void setHttpOption(String option) {
	HttpUtil.setOption(option);
}

public static void clearHttpOption(String option) {
	HttpUtil.clearOption(option);
}

public static String getStatusText() {
	return new StatusText().create();
}

public static void setHttpRetry(boolean retry) {
	HttpUtil.retry = retry;
}

public static String formatRecord(JSONObject record, int amount, String lang) {
	return BusApi.formatRecord(record, amount, lang);
}

public static void openRoute(String routeCode) {
	// Each call opens the route on a newly created RouteStore rather than on a shared instance.
	new RouteStore().open(routeCode);
}

public static void logEvent(String message) {
	EventLog.log(message);
}

public static void setStoreEnabled(boolean enabled) {
	RouteStore.enabled = enabled;
}

public static void skip(String requestUrl) {
}

public static String resolveUrl(String code) {
	return BusApi.resolveUrl(code);
}

public static void storeEntry(String id) {
	CacheStore.storeEntry(id);
}

public static void setCacheSize(int size) {
	CacheStore.size = size;
}

public static ArrayList collectTrips(String code, String from, String to, String date) {
	return BusApi.getTrips(code, from, to, date);
}

public static JSONObject buildTripJson(String code, String from, String to, int amount, ArrayList routes,
		ArrayList trips, String date, String time, boolean enabled, String lang, String option, String extra) {
	return BusApi.buildTripJson(code, from, to, amount, routes, trips, date, time, enabled, lang, option, extra);
}
}
