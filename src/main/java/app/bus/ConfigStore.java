/*
 * Holds process-wide request settings and downloads arrival estimates for a group of routes.
 * fetchEstimates builds a signed query URL from the static flags and fetches it, or reads a saved
 * copy in offline mode. It then restores abbreviated JSON keys, expands time values through an
 * embedded lookup record and hands the records, route by route, to Settings.parseRecords.
 * downloadHttp and downloadHttps share a retry loop that picks a server on each attempt, turns on
 * the cookie header after a 409 and caches successful bodies in UrlCache. The static fields are
 * shared by all instances, while pendingCounts and lock are supplied by the caller on each
 * fetchEstimates call.
 */
package app.bus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.AppLogger;
import app.util.EventLog;
import app.util.FileUtil;

public class ConfigStore {

	/**
	 * Sent unchanged as the dbs query parameter of each estimate request.
	 */
	public static String database = "*";
	public static String realtimeFlag, partnerName;
	public static boolean offlineMode, debug, useEpochTime;
	public static HashMap cache = new HashMap();

	public static boolean noUpdateTime = false;
	public static boolean useTimeHash = true;
	public static boolean useShortKey = true;
	public static boolean sendCookie = true;
	public static boolean useRouteFilter = false;
	public static boolean streaming = false;
	/**
	 * Pairs made of a full JSON key followed by its short form; fetchEstimates walks the table two
	 * entries at a time to turn short keys back into full ones.
	 */
	public static String fieldAbbreviations[] = { "EstimateTime", "ET",
			"StopStatus", "SS", "StopID", "SI", "RouteID", "RI", "StopSequence",
			"SE", "SubRouteID", "SU", "Direction", "DI", "PlateNumb", "PL",
			"Estimates", "ES", "IsLastBus", "IL", "NextBusTime", "NB",
			"UpdateTime", "UT", "SrcUpdateTime", "ST", "SrcTransTime", "SR",
			"DataTime", "DT", "RecTime", "RT", "TransTime", "TT", "CurrentStop",
			"CS" };

	/**
	 * Uses the same pairing as fieldAbbreviations, for position data; applyPositionOptions
	 * replaces it wholesale.
	 */
	public static String positionAbbreviations[] = { "StopID", "SI", "RouteID",
			"RI", "StopSequence", "SE", "SubRouteID", "SU", "Direction", "DI",
			"PlateNumb", "PL", "UpdateTime", "UT", "Azimuth", "AZ",
			"BusPosition", "BP", "GeoHash", "GH", "PositionLat", "LA",
			"PositionLon", "LO", "Speed", "SP", "DutyStatus", "DU", "BusStatus",
			"BS", "GPSTime", "GP" };

	public String tmpFile="";
	/**
	 * fetchEstimates overwrites this map and the lock with the caller's own, so resetPending
	 * updates the caller's counts under the caller's lock.
	 */
	public HashMap pendingCounts=new HashMap();
	public Object lock = new Object();
	public String lastUrl="";
	/**
	 * lastUrl and lastResponse are filled only when debug is on.
	 */
	public String lastResponse="";
	
	public ConfigStore() {

	}

	public static String fetchText(String url, int nTry) {
		// Goes through the cached download path with an 8000 ms connect and read timeout.
		return downloadHttp(url, nTry, 8000);
	}

	public static String downloadHttps(String url, int nTry, int timeoutMs) {
		String content = null;
		int i = 0;
		// nTry counts down only on failed attempts, while i counts every attempt and selects the
		// server.
		while (nTry > 0) {
			++i;
			HttpsURLConnection httpConnection = null;
			InputStream is = null;
			ByteArrayOutputStream out = null;
			try {
				// On each attempt, including the first, UrlConfig.pickServer rewrites the URL
				// using the zero-based attempt number.
				url = UrlConfig.pickServer(url, i - 1);
				if (i> 1)
					AppLogger.info("retry url: " + url);
				if (debug)
					System.out.println("[BUS] Downloading ...." + url);
				URL urlConnection = new URL(url);
				httpConnection = (HttpsURLConnection) urlConnection
						.openConnection();

				httpConnection.setRequestMethod("GET");
				httpConnection.setConnectTimeout(timeoutMs);
				httpConnection.setReadTimeout(timeoutMs);
				httpConnection
						.setRequestProperty("User-Agent",
								"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
				if (BusApi.cookieRequired)
					httpConnection
							.setRequestProperty("Cookie", "humans_21909=1");
				int responseCode = httpConnection.getResponseCode();

				// A 409 while no cookie is sent turns cookieRequired on for all later requests and
				// retries at once; continue skips the nTry decrement, so this attempt is not
				// charged.
				if (!BusApi.cookieRequired && responseCode == 409) {
					BusApi.cookieRequired = true;
					httpConnection.disconnect();
					continue;
				}
				if (responseCode == HttpsURLConnection.HTTP_OK) {
					is = httpConnection.getInputStream();
					out = new ByteArrayOutputStream();
					byte[] data = new byte[8192];
					int count;
					// Reads the body in 8 KB chunks until read reports end of stream, then decodes
					// it as UTF-8. Any other status leaves content null for this attempt.
					while ((count = is.read(data)) > 0)
						out.write(data, 0, count);
					data = out.toByteArray();
					content = new String(data, "UTF-8");
					out.close();
					is.close();
					if (debug)
						System.out.println("File downloaded ok");
				} else {
					if (debug)
						System.out
								.println("No file to download. Server replied HTTP code: "
										+ responseCode);

				}
				httpConnection.disconnect();

			} catch (SocketTimeoutException | MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The first successful attempt ends the loop; with nTry 3 and three failed attempts
			// the method returns null.
			if (content != null)
				break;
			else {
				--nTry;
				if (debug)
					System.err.println("Retry downloading http, nTry=" + nTry);
			}
		}
		return content;

	}

	public static void applyConfig(String optionstr) {
		try {
			// The format is "shortKey,routeFilter,abbr1,abbr2,..."; e.g. "1,0,EstimateTime,ET"
			// turns short keys on and route filtering off, and leaves a one-pair table.
			String parts[] = optionstr.split(",");
			if (parts.length >= 1) {
				useShortKey = parts[0].equals("1");
				if (parts.length > 1)
					useRouteFilter = parts[1].equals("1");
				if (parts.length > 2) {
					fieldAbbreviations = new String[parts.length - 2];
					for (int i = 2; i < parts.length; i++)
						fieldAbbreviations[i - 2] = parts[i];
				}

			}
		} catch (Exception e) {
		}
	}

	public static String downloadHttp(String url, int nTry, int timeoutMs) {
		// A cache hit returns without any network call. Successful bodies are stored under the URL
		// as passed in, not under the rewritten one.
		String result = UrlCache.get(url);
		if (result != null)
			return result;
		String downUrl = url;
		// Any URL containing "https" is tried over TLS first. If that fails, the SSL trust is
		// reset and, only when fallbackHttp allows it, every "https" in the URL is replaced by
		// "http" for the plain loop below.
		if (downUrl.toLowerCase().contains("https")) {
			String data = downloadHttps(downUrl, nTry, timeoutMs);
			if (data != null) {
				UrlCache.put(url, data);
				return data;
			}
			BusApi.resetSslTrust();
			if (!BusApi.fallbackHttp)
				return null;
			downUrl = downUrl.replace("https", "http");
		}
		int i = 0;
		int retries = nTry;
		while (retries > 0) {
			++i;
			HttpURLConnection httpConnection = null;
			InputStream is = null;
			ByteArrayOutputStream out = null;
			try {
				downUrl = UrlConfig.pickServer(downUrl, i - 1);
				if (i > 1)
					AppLogger.info("retry url use goodserver: " + downUrl);
				if (debug)
					System.out.println("[BUS] Downloading ...." + downUrl);
				URL urlConnection = new URL(downUrl);
				httpConnection = (HttpURLConnection) urlConnection
						.openConnection();
				httpConnection.setRequestMethod("GET");
				httpConnection.setConnectTimeout(timeoutMs);
				httpConnection.setReadTimeout(timeoutMs);
				httpConnection
						.setRequestProperty("User-Agent",
								"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.36");
				if (BusApi.cookieRequired)
					httpConnection
							.setRequestProperty("Cookie", "humans_21909=1");
				int responseCode = httpConnection.getResponseCode();
				// A 301 or 302 is followed through downloadHttps with the full retry count, and
				// that result, even null, is returned directly. If the call throws, the next
				// attempt uses the Location target instead.
				if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
						|| responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
					String redir = httpConnection.getHeaderField("Location");
					if (redir != null) {
						try {
							String data = downloadHttps(redir, nTry, timeoutMs);
							if (data != null) {
								UrlCache.put(url, data);
								return data;
							}
							return null;
						} catch (Exception e) {
							// retry with the redirect target
							e.printStackTrace();
							downUrl = redir;
						}
					} else
						httpConnection.disconnect();
				} else {
					// Handles 409 the same way as downloadHttps: the retries counter is not
					// decreased for this attempt.
					if (!BusApi.cookieRequired && responseCode == 409) {
						BusApi.cookieRequired = true;
						httpConnection.disconnect();
						continue;
					}

					if (responseCode == HttpURLConnection.HTTP_OK) {
						is = httpConnection.getInputStream();
						out = new ByteArrayOutputStream();
						byte[] data = new byte[8192];
						int count;
						while ((count = is.read(data)) > 0)
							out.write(data, 0, count);
						data = out.toByteArray();
						result = new String(data, "UTF-8");
						out.close();
						is.close();
						UrlCache.put(url, result);
						if (debug)
							System.out.println("File downloaded ok");
					} else {
						if (debug)
							System.out
									.println("No file to download. Server replied HTTP code: "
											+ responseCode);

					}
					httpConnection.disconnect();
				}
			} catch (SocketTimeoutException | MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result != null)
				break;
			else {
				--retries;
				if (debug)
					System.err.println("Retry downloading http, nTry=" + retries);
			}
		}
		return result;

	}

	public static void applyPositionOptions(String optionstr) {
		try {
			// The format is "sendCookie,abbr1,abbr2,..."; any entries after the first replace
			// positionAbbreviations.
			String parts[] = optionstr.split(",");
			if (parts.length >= 1) {
				sendCookie = parts[0].equals("1");
				if (parts.length > 1) {
					positionAbbreviations = new String[parts.length - 1];
					for (int i = 1; i < parts.length; i++)
						positionAbbreviations[i - 1] = parts[i];
				}
			}
		} catch (Exception e) {
		}
	}

	public static void setDatabase(String dbstr) {
		database = dbstr;
	}

	public static void setPartnerName(String pname) {
		partnerName = pname;
	}

	public static String signUrlPart(String urlpart) {
		return BusApi.buildUrl(urlpart);

	}

	public boolean fetchEstimates(String busEstimateStr, HashMap pendingCounts,
			Object lock, int latDeg, int type, String streetKey) {
		this.pendingCounts=pendingCounts;
		this.lock=lock;
		boolean success = true;
		try {
			// The input is route ids joined by "@", each starting with a three-character city key;
			// the first id's prefix serves as the city key for all of them.
			String cityKey = busEstimateStr.substring(0, 3);
			String routeids[] = busEstimateStr.split("@");

			StringBuilder routeNames = new StringBuilder();
			StringBuilder routeFilterStr = new StringBuilder();
			String tmpStr = null;
			for (String rt : routeids) {
				if (!routeNames.toString().isEmpty())
					routeNames.append(",");
				routeNames.append(rt);

				if (!routeFilterStr.toString().isEmpty())
					routeFilterStr.append(" or ");
				// The filter uses each id without its city prefix, shortened by (trimLength - 4)
				// characters unless trimLength is -1. E.g. trimLength 6 turns "12345" into "123",
				// giving "RouteID eq '<prefix>123'", joined to the other routes by " or ".
				tmpStr = rt.substring(3);
				int decimalDeg = IdFormatter.trimLength(cityKey);
				if (decimalDeg != -1) {
					int len = tmpStr.length();
					tmpStr = tmpStr.substring(0, len - (decimalDeg - 4));
				}
				routeFilterStr.append("RouteID eq '" + CodeBuilder.buildPrefix()
						+ tmpStr + "'");
			}
			String busEstimateTime = URLEncoder.encode(routeNames.toString());
			Date time = new Date();
			int min = time.getMinutes();
			int sec = time.getSeconds();
			// The ts value is the two-digit minute followed by a two-digit slot. At 14:07:42 with
			// timeSlot 15 the slot is 42/15 = 2, giving "0702"; with timeSlot 0 the half-minute
			// rule gives "0701".
			int lastDigits = AppConfig.timeSlot != 0 ? (sec / AppConfig.timeSlot)
					: (sec < 30 ? 0 : 1);
			String cityKey2 = String.valueOf(cityKey);
			EventLog.log(cityKey2 + "2");
			cityKey2 = String.format("%02d", min)
					+ String.format("%02d", lastDigits);
			// With useEpochTime, the current time in milliseconds replaces the minute-and-slot
			// value.
			if (useEpochTime) {
				String msec = String.valueOf((new Date()).getTime());
				cityKey2 = String.valueOf(msec);
			}
			String useRealTime = realtimeFlag != null
					&& realtimeFlag.equals("1") ? "&realtime=1" : "";
			String ourPartnerName = partnerName != null ? "&pname="
					+ partnerName : "";
			String reason = streetKey != null ? "&reason=" + streetKey
					: "";
			String dbs = "&dbs=" + ConfigStore.database;
			String useShortKey = ConfigStore.useShortKey ? "&shortkey=1" : "";
			String useRouteFilter = ConfigStore.useRouteFilter ? "&useroutefilter=1"
					: "";
			String useTimeHash = ConfigStore.useTimeHash ? "&usetimehash=1"
					: "";
			String streaming = ConfigStore.streaming ? "&streaming=1" : "";
			String lname = AppConfig.useMotcEstimates ? "&usemotcestimates=1" : "";
			String infopart = "&noupdatetime="
					+ (ConfigStore.noUpdateTime ? "1" : "0");
			String otherParams = BusApi.getCommonParams();
			String httpBase = String.valueOf(UrlConfig.getServerId());
			String urlTemplate = BusApi.getBasePath()
					+ "zz*getHostServerArrivalTime"
					+ BusApi.getVersionPath();
			// The server id, base path, endpoint name and version path form the URL, and the full
			// string with every flag passes through BusApi.buildUrl.
			String requestUrl = signUrlPart(httpBase + urlTemplate + "?routeid="
					+ busEstimateTime + "&type=" + type + "&ts=" + cityKey2
					+ ourPartnerName + dbs + otherParams + useRealTime + reason
					+ useShortKey + useRouteFilter + useTimeHash + infopart
					+ streaming + lname);
			if (debug)
				System.out.println(requestUrl);
			// In offline mode the response is read from this per-city file. In debug mode each
			// fresh response is written there, so a debug run can supply data for a later offline
			// run.
			if (debug || ConfigStore.offlineMode)
				this.tmpFile = "tmp/" + cityKey + "_estimatetime.json";
			String result;
			if (!ConfigStore.offlineMode) {
				long tstart=System.currentTimeMillis();
				result = BusApi.downloadWithRedirect(requestUrl, 1000, 15000, 2);
				long tend=System.currentTimeMillis();
				if (debug)
					System.out.println("DownloadHost take: "+(tend-tstart));
				if (debug)
					FileUtil.writeText(this.tmpFile, result);
			} else
				result = FileUtil.readText(this.tmpFile, "UTF-8");
			if (result == null)
				return false;
			if (debug) {
				this.lastUrl = requestUrl;
				this.lastResponse = result;
			}
			try {
				// Short keys are replaced only as quoted text, e.g. "ET" in quotes becomes
				// "EstimateTime" in quotes, so unquoted occurrences are left alone.
				if (ConfigStore.useShortKey)
					for (int i = 0; i < ConfigStore.fieldAbbreviations.length; i += 2) {
						result = result.replace("\""
								+ ConfigStore.fieldAbbreviations[i + 1] + "\"",
								"\"" + ConfigStore.fieldAbbreviations[i] + "\"");
					}
			} catch (Exception e1) {
			}
			long tstart=System.currentTimeMillis();
			JSONObject jsonobj = null;
			JSONArray jsonarr = null;
			// A body not starting with "{" is parsed as an array. An object must carry its records
			// under N1Datas, or the call returns false.
			boolean parseArray = result.startsWith("{") == false;
			try {
				if (parseArray) {
					jsonarr = new JSONArray(result);
				} else {
					jsonobj = new JSONObject(result);
					if (jsonobj.has("N1Datas"))
						jsonarr = jsonobj.getJSONArray("N1Datas");
				}
			} catch (Exception e) {
				jsonarr = null;
			}
			long tend=System.currentTimeMillis();
			if (debug)
				System.out.println("Convert JSON take: "+(tend-tstart));
			if (jsonarr == null)
				return false;
			HashMap analyticBusMapLastTime = new HashMap();
			Settings routeParserOptions = new Settings();
			routeParserOptions.debug = ConfigStore.debug;
			routeParserOptions.offlineMode = ConfigStore.offlineMode;
			routeParserOptions.routeNames = routeids;
			routeParserOptions.routeFilterText = routeFilterStr;
			routeParserOptions.strict = false;
			if (ConfigStore.useTimeHash && !ConfigStore.noUpdateTime) {
				try {
					long tstart1=System.currentTimeMillis();
					HashMap hsTimeHash = new HashMap();
					// The first record holding a "timehash" key is a lookup table whose other keys
					// map to replacement values. It is removed from the array before the remaining
					// records are processed.
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject curentobj = jsonarr.getJSONObject(i);
						// the timehash record maps keys to time values

						if (curentobj.has("timehash")) {
							Iterator iter = curentobj.keys();
							while (iter.hasNext()) {
								String key = (String) iter.next();
								if (key.equals("timehash"))
									continue;
								String value = curentobj.get(key).toString();
								hsTimeHash.put(key, value);
							}
							jsonarr.remove(i);
							break;
						}
					}
					String[] fields = { "SrcTransTime", "SrcUpdateTime",
							"UpdateTime", "DataTime", "RecTime", "TransTime" };
					// Each listed time field whose string value is a key in the table is replaced
					// by the mapped value; fields without an entry keep their value.
					for (int i = 0; i < jsonarr.length(); i++) {
						JSONObject jobj = jsonarr.getJSONObject(i);
						for (int j = 0; j < fields.length; j++) {
							if (jobj.has(fields[j])) {
								String newValue = (String) hsTimeHash.get(jobj
										.getString(fields[j]));
								if (newValue != null)
									jobj.put(fields[j], newValue);
							}
						}

					}
					long tend1=System.currentTimeMillis();
					if (debug)
						System.out.println("DecodeTimeHash: "+ (tend1-tstart1));
				} catch (Exception e) {
				}
			}

			// Each route is parsed against the whole array, and any result other than 0 or -1
			// resets that route's pending count.
			for (String tmp : routeids) {
				int errCode = routeParserOptions.parseRecords(cityKey, tmp,
						jsonarr, null, routeFilterStr.toString(),
						analyticBusMapLastTime, false, routeids.length, null);
				boolean skipRoute = !(errCode == 0 || errCode == -1);
				if (skipRoute) {
					resetPending(tmp);
				}
			}

		} catch (Exception e) {
			success = false;
		}
		return success;

	}

	public void resetPending(String tmp) {
		// Only routes already present in the map are touched, and their count is set back to 1;
		// absent routes stay absent.
		synchronized (lock) {
			Integer pendingNo = (Integer) pendingCounts.get(tmp);
			if (pendingNo != null)
				pendingCounts.put(tmp, 1);
		}
	}

}
