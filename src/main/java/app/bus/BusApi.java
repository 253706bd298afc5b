/*
 * Builds request URLs for a remote transit data server, fetches text, bytes and zip files from it,
 * and turns the JSON answers into maps, lists and HTML timetables. Each public query builds its
 * URL from a SystemInfo base, getBasePath, getVersionPath and the common token. It then calls one
 * of the fetch helpers, which run on a single-thread executor and reach downloadWithRedirect,
 * downloadHttps, downloadBytes, postRequest or downloadFile. Those handle retries, host rotation,
 * gzip, a one-time switch to a cookie after HTTP 409, and ResponseCache. Static flags, caches, the
 * session id and serverTimes are shared by every caller.
 */
package app.bus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

import route.RouteDb;
import route.AppLogger;
import route.RouteListLoader;
import route.RouteEntry;
import util.FileUtil;
import util.EventLog;
import util.ZipUtil;

/**
 * Holds only static members. Every field below is shared by all callers and threads, and the shown
 * code takes no locks around them.
 */
public abstract class BusApi {
	/**
	 * When true, URLs, responses and progress go to standard output and error.
	 */
	public static boolean debugLog=false;
	/**
	 * Gates startBackgroundDownload: with false, only query types of 10 or more start a thread.
	 */
	public static boolean asyncEnabled=true;
	/**
	 * Adds testdb=1 to schedule requests in requestSchedule and getStopSchedule.
	 */
	public static boolean testDbEnabled=false;
	/**
	 * Server folder used for split and single zip downloads in downloadSplitZipFile; changed
	 * through setCityDbName.
	 */
	private static String cityDbName="citydb5";
	/**
	 * Encoded path segment; getBasePath runs it through decodePathPart on every call.
	 */
	private static String basePathCode="cgxabcboy";
	/**
	 * Encoded path suffix; getVersionPath runs it through decodePathPart on every call.
	 */
	private static String versionPathCode="qthr";
	/**
	 * One slot per server in the current round of getMultiServerDataImpl, reset at the start of
	 * each round; the winner is the non-empty answer with the smallest slot value.
	 */
	static int[] serverTimes;
	public static boolean verifyHosts=true;
	/**
	 * True once initSslContext has installed the default HTTPS socket factory. resetSslTrust and a
	 * failed HTTPS fetch in downloadWithRedirect set it back to false, so the next call installs
	 * it again.
	 */
	public static boolean sslTrusted=false;
	/**
	 * Chooses the scheme in buildUrl: https when true, plain http otherwise.
	 */
	public static boolean httpsEnabled=true;
	/**
	 * Lets downloadWithRedirect retry over plain http after the HTTPS path returns nothing; when
	 * false it returns null instead.
	 */
	public static boolean fallbackHttp=false;

	/**
	 * Sent as the tk2 parameter by several requests; replaced through setTokenSeed.
	 */
	private static String tk2Value="21";
	/**
	 * Number of attempts used by downloadHttps and downloadWithRedirect, and handed to ConfigStore
	 * downloads.
	 */
	public static int retryCount=1;
	/**
	 * City code to message text, filled by getRealtimeMessage and emptied by clearRouteCache.
	 */
	public static HashMap routeMessageCache=new HashMap();
	/**
	 * Session stamp set by updateSeqTime as HHmmss and sent as session by requestDownloadParams
	 * when not empty.
	 */
	public static String sessionId = "";
	/**
	 * Only ever set to true, the first time any request sees HTTP 409. From then on every request
	 * sends the fixed cookie.
	 */
	public static boolean cookieRequired = false;
	
	/**
	 * Flattens route key, then direction, then stop list into "dir@stop@route" strings and sorts
	 * them with ArrivalComparator. Each string becomes its own entry keyed "%04d@route", so the
	 * key order follows the sort. Example: {"r1":{"0":["A"]}} gives "0@A@r1", then key "0000@r1"
	 * maps to {"0":["A"]}. Keys or stops that contain "@" shift the split fields. Any exception
	 * returns whatever was built so far.
	 */
	public static HashMap buildRouteIndex(HashMap routes)
	{
		HashMap index=new HashMap();
		try
		{
			ArrayList arrayList=new ArrayList();
			Set keySet=routes.keySet();
			for (String key:(Set<String>)keySet)
			{
				HashMap value=(HashMap) routes.get(key);
				Set set2=value.keySet();
				for (String key2:(Set<String>)set2)
				{
					ArrayList list=(ArrayList)value.get(key2);
					for (String s1: (ArrayList<String>)list)
					{
						String s3=key2+"@"+s1+"@"+key;
						arrayList.add(s3);
					}
				}
			}
			Collections.sort(arrayList,new ArrivalComparator());
			for (int i=0;i<arrayList.size();i++)
			{
				String s1=(String) arrayList.get(i);
				String[] s2=s1.split("@");
				// The zero-padded position makes every key unique, so each sorted entry starts a
				// new map here.
				String s3=String.format("%04d", i)+"@"+s2[2];
				String dir=s2[0];
				String stop=s2[1];
				HashMap value=(HashMap)index.get(s3);
				if (value==null)
				{
					value=new HashMap();
					ArrayList arrayList2=new ArrayList();
					arrayList2.add(stop);
					value.put(dir, arrayList2);
					index.put(s3, value);
				}else
				{
					ArrayList arrayList2=(ArrayList) value.get(dir);
					if(arrayList2==null)
					{
						arrayList2=new ArrayList();
						arrayList2.add(stop);
						value.put(dir, arrayList2);
					}else
					{
						arrayList2.add(stop);
					}
				}
			}
			
		}catch (Exception e) {
		}
		return index;
	}

	/**
	 * Decoded again on each call; nothing is cached.
	 */
	public static String getVersionPath()
	{
		return decodePathPart(versionPathCode);
	}

	/**
	 * Passes the current local time as "HH:mm" for ts, with no car, weekday, date, serial or fast
	 * mode.
	 */
	public static JSONArray getScheduleByRoutes(String[] routeidlist) { 

        return requestSchedule(routeidlist,null,null,null,null,getTimeParam(),null);

	}
	
	/**
	 * A null dir sends no direction, "*" asks for all variants with multirouteid=1, and any other
	 * value is sent as direction. Returns null on any exception.
	 */
	public static String getRouteShape(String routeid,String dir)		
	{
		try {
			String strDir="";
			if (dir!=null)
			{
				if (dir.equals("*"))
					strDir="&multirouteid=1";
				else
					strDir="&direction="+dir;
			}
			String token=getCommonParams();
			// This endpoint is joined with a literal "/" rather than a marker, while
			// buildRouteBase still maps any markers in the base.
			String rUrl=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"/getrouteshape"+getVersionPath())+"?routeid=" +routeid+strDir+token;
			return fetchString(rUrl,5000,5000);
		}catch (Exception e) {
			
		}
		return null;
	}
	/**
	 * Same request as getScheduleFull without a fast mode.
	 */
	public static JSONArray getScheduleFiltered(String[] routeidlist, String carSn,String wd,String date,String serial,String ts) 
	{
		return requestSchedule(routeidlist,carSn,wd,date,serial,ts,null);
	}
	
	/**
	 * The place id is URL-encoded; citycode and serial are sent as given. Returns null on failure.
	 */
	private static String getPlaceReviewUrl(String citycode,String placeid, String serial)
	{
		try {
			String token=getCommonParams();
			String rUrl=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getPlaceReview2"+getVersionPath()+"?placeid=" +URLEncoder.encode(placeid)+"&citycode=" +citycode+"&serial=" +serial+token);
			return fetchStringDefault(rUrl);
		}catch (Exception e) {
			
		}
		return null;
	}
	
	/**
	 * fast "1" asks for fast mode and "2" for the full trip; other values add neither.
	 */
	public static JSONArray getScheduleFull(String[] routeidlist, String carSn,String wd,String date,String serial,String ts,String fast)
	{
		return requestSchedule(routeidlist,carSn,wd,date,serial,ts,fast);
	}
	
	/**
	 * First asks the server how the zip is split. A null answer or one starting with "0" means no
	 * split, and the whole zip is fetched directly. Otherwise parts are fetched into a sibling
	 * ".split" folder, resuming partial ones, and joined into the zip only when every part is
	 * present. The zip is unzipped into downFolder and then deleted. Returns false on any failure
	 * or when the time budget runs out first.
	 */
	private static boolean downloadSplitZipFile(String downdir,String downFolder,int timeOut)
	{
		try {
			String saveFilePath=downFolder+"/"+downdir+".zip";
			String szUrl=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*splitfile.pl?splitfile=")+cityDbName+"/"+downdir+".zip&splitsize=10000&getfilecount=1";
			// StringFetchTask is handed 3000 and 5000 as its two timings and false for the zip
			// flag.
			String strSPINFO=runWithTimeout(szUrl,3000,5000,false);	
			if (debugLog)
				System.out.println("SplitPartInfo: "+strSPINFO);

			boolean b;
			if (strSPINFO!=null && !strSPINFO.startsWith("0"))
			{
				String splitFolder=downFolder+".split";
				File folder=new File(splitFolder);
				if (!folder.exists())
					folder.mkdirs();
				// Answer format "count partSize total". The third number works as the total byte
				// count: the last part is expected to hold total minus index times partSize.
				// Example "3 10000 25000": parts 0 and 1 hold 10000 bytes each, and part 2 holds
				// 25000 - 2*10000 = 5000.
				String spInfo[]=strSPINFO.split(" ");
				int lastsplitsizebyte=0;
				int totaltimes=Integer.parseInt(spInfo[0]);
				int everysize=Integer.parseInt(spInfo[1]);
				lastsplitsizebyte=Integer.parseInt(spInfo[2]);
				String spfiledir=downdir+".split";
				// Part names carry total, size and count, so parts of a different split of the
				// same file never match this prefix.
				String dirname=spfiledir+"."+lastsplitsizebyte+"."+everysize+"."+totaltimes;
				
				// drop parts left over from a different split of the same file
				File files[]=folder.listFiles();
				for (int i = 0; i < files.length; i++) {
					String inName=files[i].getAbsolutePath();
					if (inName.contains(spfiledir))
					{
						if (!inName.contains(dirname))
						{
							files[i].delete();
						}
					}
				}
				
				Date dateTime=new Date();
				int downloadCount=0;
				for (int i = 0; i < totaltimes; i++) {
					String savedir=dirname+"."+String.format("%03d", i);
					String saveFileName=splitFolder+"/"+savedir;
					File filetemp=new File(saveFileName);
					// A part already at its expected length counts as done and is not fetched
					// again, which lets an earlier timed-out call pick up where it stopped.
					if (filetemp.exists() && filetemp.length()==everysize || (filetemp.exists() && i==totaltimes-1 && filetemp.length()==lastsplitsizebyte-(long)i*everysize))
					{
						downloadCount++;
						continue;
					}
					// Each part is fetched with the "resume:" prefix, so downloadFile appends to
					// an existing partial file using an HTTP Range request.
					String doUrl=buildRouteBase(SystemInfo.baseUrl() +cityDbName+"yy*"+savedir);
					
					if (debugLog)
						System.out.println("Downloading "+doUrl);
					// A null result from downloadFileThreaded throws here when unboxed, and the
					// outer catch returns false.
					boolean rst=downloadFileThreaded(doUrl, "resume:"+saveFileName, timeOut);
					if (rst)
						downloadCount++;
					
					if (debugLog)
						System.out.println("download "+saveFileName+"->"+rst);
					Date dateTimeNew=new Date();
					// timeOut limits the whole part loop measured from its start. Finished parts
					// stay on disk for the next call.
					if (dateTimeNew.getTime()-dateTime.getTime()>timeOut)
					{
						if (debugLog)
							System.out.println("TimeOut");
						break;
					}
				}
				
				// Parts are joined in index order into the zip only when all of them succeeded in
				// this call or earlier ones.
				if (downloadCount==totaltimes)
				{
					FileOutputStream fo=new FileOutputStream(saveFilePath);
					for (int i = 0; i < totaltimes; i++) {
						String ifile=dirname+"."+String.format("%03d", i);
						String inFileName=splitFolder+"/"+ifile;
						InputStream is=new FileInputStream(inFileName);
                        byte[] buffer = new byte[80 * 1024];
                        int size=0;
                        while ((size=is.read(buffer))>0)
                        {
                            fo.write(buffer, 0, size);
                        }
                        is.close();
					}
					fo.close();
					b=true;
				}else
					b=false;
			}
			else
			{
				// No split: the single zip is fetched straight into downFolder.
				szUrl=buildRouteBase(SystemInfo.baseUrl() +cityDbName+"yy*"+downdir+".zip");
				b=downloadFileThreaded(szUrl, saveFilePath,timeOut);
			}

			if (!b)
				return false;
			// The zip is deleted only after a successful unzip; on failure it stays and false is
			// returned.
			boolean b2=ZipUtil.unzip(saveFilePath, downFolder);
			if (!b2)
				return false;
			
			File fileZip=new File(saveFilePath);
			if (fileZip.exists())
				fileZip.delete();
		
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Default 16000 ms timeout and no database suffix unless the SQL carries one.
	 */
	public static JSONObject queryDb(String sql,int queryType)
	{
		return queryDbJson(sql, queryType,null);
	}
	
	/**
	 * Local time as zero-padded "HH:mm", for example 7:05 gives "07:05". Returns "" on failure.
	 */
	public static String getTimeParam()
	{
		try {
			Date d=new Date();
			String ts=String.format("%02d", d.getHours())+":"+String.format("%02d", d.getMinutes());		//xx:xx
			return ts;
		}catch (Exception e)
		{
			
		}
		return "";
	}
	
	/**
	 * Text after "##" in sql is sent as the database parameter. Example "q##db2" sends sql "q"
	 * plus "&database=db2"; any third part is dropped. queryType -1 uses the base server and other
	 * values use SystemInfo.serverUrl. A null timeOut means 16000 ms. Returns null on any failure.
	 */
	public static JSONObject queryDbJson(String sql,int queryType,Integer timeOut)
	{
		JSONObject jj=null;
		try {
			String remark="";
			if (sql.contains("##"))
			{
				String sqlinfo[]=sql.split("##");
				sql=sqlinfo[0];
				remark="&database="+sqlinfo[1];
			}
			if (timeOut==null)
				timeOut=16000;
			String rUrl;
			String token=getCommonParams();
			if (queryType!=-1)
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.serverUrl(queryType) +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+token+remark;
			}else
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+token+remark;
			}
			String tmp=ConfigStore.downloadWithTimeout(rUrl, retryCount, timeOut);
			try {
				// An answer that is not a JSON object is wrapped as {"value": text} after line
				// breaks and backslashes are stripped. If that still fails to parse, null is
				// returned.
				jj = new JSONObject(tmp);
			}catch (Exception e) {
				tmp="{\"value\":\""+tmp+"\"}";
				tmp=tmp.replace("\r\n", " ");
				tmp=tmp.replace("\n", " ");
				tmp=tmp.replace("\\", "");
				jj = new JSONObject(tmp);
			}
		}catch (Exception e) {
			
		}
		return jj;
	}
	
	
	/**
	 * Direction mapped to a map from first sequence to fare text, built by parseFares.
	 */
	public static HashMap getFareMap(String routeid)
	{
		return parseFares(routeid);
	}
	
	/**
	 * Like queryDbJson, but remark goes before the token, the timeout is fixed at 16000 ms, no
	 * "##" split is done, and non-JSON answers give null.
	 */
	public static JSONObject queryDbJsonDefault(String sql,int queryType,String remark)
	{
		try {
			String token=getCommonParams();
			String rUrl;
			if (queryType!=-1)
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.serverUrl(queryType) +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+remark+token;
			}else
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+remark+token;
			}
			String tmp=ConfigStore.downloadWithTimeout(rUrl, retryCount, 16000);
			return new JSONObject(tmp);
		}catch (Exception e) {
			
		}
		return null;
	}

    /**
     * Same flow as the unsplit path of downloadSplitZipFile, but always from the fixed diff folder
     * name rather than cityDbName.
     */
    private static boolean downloadDiffZip(String downdir,String downFolder,int timeOut)
    {
		try {
			String saveFilePath=downFolder+"/"+downdir+".zip";
			
			String szUrl=buildRouteBase(SystemInfo.baseUrl() +"citydb5_diff"+"yy*"+downdir+".zip");
			boolean b=downloadFileThreaded(szUrl, saveFilePath,timeOut);
			if (!b)
				return false;
			boolean b2=ZipUtil.unzip(saveFilePath, downFolder);
			if (!b2)
				return false;
			
			File fileZip=new File(saveFilePath);
			if (fileZip.exists())
				fileZip.delete();
		
		} catch (Exception e) {
			return false;
		}
		return true;
    }
	/**
	 * Same query as getCarInfoFiltered without the near-stop filter.
	 */
	public static JSONObject getCarInfo(String routeid,String plateNum,int dayOffset,String pname, String stopid) {
		
		return getCarInfoFiltered(routeid, plateNum, dayOffset, pname, stopid,null);
	}
	
	/**
	 * Sends a form-encoded POST with id, tk2, the common token and, when given, the URL-encoded
	 * data. Uses 8000 ms for both timeouts and returns null on failure.
	 */
	public static String postData(String name,String postData)
	{

		try {
			String szUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getPostData"+getVersionPath());
			String szToken=getCommonParams();
			String param="id="+name+"&tk2="+tk2Value+szToken;
			if (postData!=null)
				param+="&data="+URLEncoder.encode(postData);
			String tmp= postDataThreaded(szUrl,8000,8000,param,"application/x-www-form-urlencoded");
			return tmp;
		} catch (Exception e) {
		}

		return null;
	}
	
	/**
	 * Optional plate, day and stop filters are added only when set. dayOffset is sent negated, so
	 * 1 becomes "&date=-1". Returns null when the download or JSON parse fails.
	 */
	public static JSONObject getCarInfoFiltered(String routeid,String plateNum,int dayOffset,String pname, String stopid,ScheduleQueryFilter filter) {
		try {
			String nearInfo="";
			String szPlate=plateNum!=null ? "&platenum="+plateNum : "";
			String szDate=dayOffset!=0 ? "&date="+(-dayOffset) : "";
			String szStop=stopid!=null ? "&stopid="+stopid : "";
			if (filter!=null)
			{
				try {
					// A non-numeric seq or a null direction throws here, the inner catch drops the
					// whole near-stop filter, and the request still goes out.
					int seq=Integer.parseInt(filter.seq);
					if (filter.direction.equals("1"))
					{
						ArrayList routes=RouteListLoader.loadRoutes(routeid);
						if (routes!=null)
						{
							// direction 1 is sent relative to the highest direction 0 sequence
							int maxSeq0=0;
							for (int i = 0; i < routes.size(); i++) {
								RouteEntry entry=(RouteEntry) routes.get(i);
								if (entry.direction.equals("0") && entry.seq>maxSeq0)
									maxSeq0=entry.seq;
							}
							// Example: direction 0 ends at seq 20 and filter seq is 25, so seq=5
							// is sent.
							seq-=maxSeq0;
						}
					}
					nearInfo="&direction="+filter.direction+"&seq="+seq+"&neartime="+filter.nearTime;
				}catch (Exception e) {
				}
			}
			String token=getCommonParams();
			String rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getCarInfo"+getVersionPath())+"?routeid="+routeid+szPlate+szDate+szStop+"&pname="+pname+nearInfo+token;
			String tmp=ConfigStore.download(rUrl, retryCount);
			if (tmp==null)
				return null;
			return new JSONObject(tmp);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Only forwards to cacheMrtFares, which swallows every exception.
	 */
	public static void loadMrtFaresSafe(String routeId) {
		cacheMrtFares(routeId);
	}
	
	/**
	 * Asks a single server, the base URL; getMultiServerData races several hosts instead.
	 */
	public static JSONObject getServerData(String citycode,String version, String serialNo, int serverType, final ArrayList<String> cityIdList, final ArrayList<String> cityList, String sn, String pname, boolean withTs,String fontType,String rl,String rt)
	{
		return requestDownloadParams(SystemInfo.baseUrl(),citycode,version,serialNo,serverType,cityIdList,cityList,sn,pname,withTs,fontType,rl,rt);
	}
	
	/**
	 * Builds ts from the minute and a slot within the minute. With secondStep s the slot is
	 * seconds/s; with 0 it is 0 before second 30 and 1 after. Example: 12:34:47 with step 15 gives
	 * slot 3 and ts "3403". ConfigStore.millisTimestamp replaces ts with epoch milliseconds.
	 * Returns null when the fetch fails.
	 */
	public static String fetchServerTime(String type,String citycode)					
	{
		boolean shortKey;
		String text;
		try {
			String szUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*downloadServerData"+getVersionPath());
			String token=getCommonParams();
			Date date=new Date();
			int minutes=date.getMinutes();
			int seconds=date.getSeconds();
			int step=RefreshConfig.secondStep;
			int slot=step!=0 ? seconds/step : (seconds<30 ? 0 : 1);
			String ts=String.format("%02d", minutes)+String.format("%02d", slot);
			if (ConfigStore.millisTimestamp)
				ts=new Date().getTime()+"";
			// Short keys are requested only when enabled and type is empty, "freq" or "nearstop";
			// only then is the answer rewritten below.
			shortKey=ConfigStore.shortKeyEnabled && (type.isEmpty() || type.equals("freq") || type.equals("nearstop"));
			String szShortKey=shortKey ? "&shortkey=1" : "";
			String pnameParameter=ConfigStore.packageName!=null ? "&pname="+ConfigStore.packageName : "";
			String dbInfo="&dbs="+ConfigStore.dbVersions;
			String params="citycode="+citycode+"&tk2="+tk2Value+token+"&type="+type+dbInfo+pnameParameter+szShortKey+"&ts="+ts;
			// Connect 1000 ms, read 16000 ms; mode 2 unzips only when the server marks the body as
			// gzip.
			text=fetchCompressedThreaded(szUrl+"?"+params,1000,16000,2);
			if (text==null)
				return null;
		}catch (Exception e) {
			return null;
		}
		try {
			if (shortKey)
			{
				// restore the full keys from the shortened ones
				for (int i = 0; i < ConfigStore.shortKeys.length; i += 2)
					text=text.replace("\""+ConfigStore.shortKeys[i+1]+"\"", "\""+ConfigStore.shortKeys[i]+"\"");
			}
			if (debugLog)
				System.out.println(text);
		}catch (Exception e) {
		}
		return text;
	}

	public static void clearRouteCache()
	{
		if (routeMessageCache!=null)
			routeMessageCache.clear();
	}
	/**
	 * Makes the next initSslContext call install the socket factory again.
	 */
	public static void resetSslTrust()					
	{
		sslTrusted=false;
	}
	
	/**
	 * Local time as "&ts=HHmm" with no colon, for example 09:07 gives "&ts=0907".
	 */
	public static String getTimeSuffix() { 
		try {
			Date d=new Date();
			String ts=String.format("%02d", d.getHours())+String.format("%02d", d.getMinutes());
			return "&ts="+ts;
		}catch (Exception e)
		{
			
		}
		return "";
	}

	public static void setRetryCount(int count)
	{
		retryCount = count;
	}
	
	/**
	 * Requests a token from a path built by EventLog.transformPath, sending the package name,
	 * common token and tk2. Returns "" on an exception and the fetch result, which may be null,
	 * otherwise.
	 */
	public static String getTokenParam() { 
		try {
			String szToken=getCommonParams();
			String tk2=	"&tk2="+tk2Value;
			String szURL=EventLog.transformPath("/dgfettwHrotsutiToopkgesnw");
			szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+szURL+getVersionPath());
			String params="?pname="+ConfigStore.packageName+szToken+tk2;
			String tmp= fetchString(szURL+params,5000,5000);
			return tmp;
		}catch (Exception e)
		{
			
		}
		return "";
	}

	/**
	 * Starts a BusFetchThread only when async work is allowed or the query type is 10 or more.
	 * Thread start errors are swallowed.
	 */
	public static void startBackgroundDownload(final int queryType,final String queryText,final String downFolder,final String zipName,final String sourcePath,final double wgsLat,final double wgsLon)
	{
		try {
				if (asyncEnabled || queryType>=10)
				{
					Thread thread=new BusFetchThread(queryType,queryText,downFolder,zipName,sourcePath);
					thread.start();
				}
			}catch (Exception e)
			{  }
	}
	/**
	 * The date token from getTimeToken, added to most requests.
	 */
	public static String getCommonParams() { 
		return getTimeToken();
	}
	public static void setHttpsEnabled(boolean b)
	{
		httpsEnabled=b;
	}
	public static void setCityDbNameAlias(String szCity)
	{
		setCityDbName(szCity);
	}

    /**
     * Fetches link into a file and returns true only on a fully read 200 or 206 reply. A "resume:"
     * prefix on the filename makes it send a Range header from the current file length and append.
     * For resume downloads, timeOut also caps wall-clock copy time; exceeding it keeps the partial
     * file but returns false. A read error also returns false.
     */
    public static boolean downloadFile(String link, String desiredFilename,int timeOut) {
		boolean isOK=false;
		HttpURLConnection conn =null;
		int retry=1;
		// A single attempt, except that a first 409 switches on the cookie and loops again without
		// using up the attempt.
		while (retry>0) {
			try {
				if (debugLog)
					System.out.println("[BUS] Downloading ...." + link);
				// Any link containing "https" installs the default SSL socket factory first.
				if (link.toLowerCase().contains("https"))
				{
					initSslContext();
				}
				URL url1 = new URL(link);
				
				conn= (HttpURLConnection) url1.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
				long fileByte=0;
				boolean isBreakPoing=false;
				if (desiredFilename.startsWith("resume:"))
				{
					isBreakPoing=true;
					desiredFilename=desiredFilename.substring("resume:".length());
				}
				if (isBreakPoing)
				{
					File fileR=new File(desiredFilename);
					if (fileR.exists())
						fileByte=fileR.length();
					if (fileByte>0)
						conn.setRequestProperty("Range", "bytes=" + fileByte+ "-");
				}
				if (cookieRequired)
					conn.setRequestProperty("Cookie", "humans_21909=1");
				if (timeOut!=0)
					conn.setReadTimeout(timeOut);
	                byte[] BUFFER = null;

					conn.connect();
					int httpCode=conn.getResponseCode();
					Date dateTime=new Date();
					// After this, cookieRequired is true, so a second 409 falls through and counts
					// as a failed attempt.
					if (!cookieRequired && httpCode == 409) 
					{
						cookieRequired = true;
						conn.disconnect();
						continue;
					}
					if (httpCode == HttpURLConnection.HTTP_OK || httpCode == HttpURLConnection.HTTP_PARTIAL) 
					{

	                    InputStream is = conn.getInputStream();
	                    FileOutputStream fo = null;
	                    // With no existing bytes the file is created fresh; otherwise the response
	                    // is appended to what is already there.
	                    if (fileByte==0)
	                    	fo = new FileOutputStream(desiredFilename);
	                    else
	                    	fo = new FileOutputStream(desiredFilename,true);
	                    BUFFER = new byte[1024*8];// 8 * 1024
	                    int size=0;
	                    boolean timeOutInet=false;
	                    try {
		                    while ((size=is.read(BUFFER))>0)
		                    {
		                    	fo.write(BUFFER, 0, size);
		                    	
								Date dateTimeNew=new Date();
								// The wall-clock check starts at connect, not at the first byte,
								// and applies only to resume downloads with a non-zero timeOut.
								if (dateTimeNew.getTime()-dateTime.getTime()>timeOut && timeOut!=0 && isBreakPoing)
								{
									timeOutInet=true;
									break;
								}
		                    }
	                    }catch (Exception e) {
	                    	timeOutInet=true;
	                    }
						fo.close();
                    	isOK=!timeOutInet;
                    	is.close();
	                    
				    	if (debugLog)
				    		System.out.println("File downloaded to "+desiredFilename);
					}
					else 
					{
				    	if (debugLog){
							System.out.println("No file to download. Server replied HTTP code: " + httpCode);
				    	}

					}
					conn.disconnect();
			} 
			catch (Exception e) {
			}
			if (isOK)
				break;
			retry--;
		}
		return isOK;

	}

	/**
	 * Compressed text with a 1000 ms connect and 3000 ms read timeout; returns null on failure.
	 */
	public static String getTrafficAlert()
	{
		try {
			String rUrl=buildRouteBase(SystemInfo.baseUrl()+"busyy*traalert.gz");
			return fetchStringOrZip(rUrl,1000,3000,true);
		}catch (Exception e) {
			
		}
		return null;
	}
	
	
	/**
	 * No protected files and no time limit other than what 0 means to the download task.
	 */
	public static boolean downloadZipTo(String downdir,String downFolder,final boolean extract)
	{
		return downloadAndExtract(downdir, downFolder, extract,null,0);
	}		
	
	public static String getStationStatus() { 
		try {
			String rUrl=buildRouteBase(SystemInfo.baseUrl()+"busyy*stationstatus.gz");
			return fetchStringOrZip(rUrl,1000,3000,true);
		}catch (Exception e) {
			
		}
		return null;
	}
	/**
	 * savedPart is a ";" list of name pieces; after a successful download, matching files in
	 * downFolder are deleted before extraction.
	 */
	public static boolean downloadAndExtract(String downdir,String downFolder,final boolean extract,final String savedPart,final int time)
	{
		return downloadWithRedirectFlag(downdir, downFolder, extract, savedPart, time);
	}
	
	public static String getDelayInfo() { 
		try {
			String rUrl=buildRouteBase(SystemInfo.baseUrl()+"busyy*delayinfo.gz");
			return fetchStringOrZip(rUrl,1000,3000,true);
		}catch (Exception e) {
			

		}
		return null;
	}

	/**
	 * Asks the server to fetch gtfsLink for the city and returns the raw bytes, unzipped when the
	 * reply is marked gzip. Makes one attempt, follows one redirect, and returns null on failure.
	 */
	public static byte[] downloadGtfsRt(String citycode,String gtfsLink,int connectTimeout,int readTimeout,String gtfsType)
	{
		try {
			String strGTFSLink="&url="+URLEncoder.encode(gtfsLink);
			String szURL=ConfigStore.resolveUrl(SystemInfo.baseUrl()+getBasePath()+"zz*downloadGTFSRT"+getVersionPath());
			String szToken=getCommonParams();
			String tk2=	"&tk2="+tk2Value;

			String dbInfo="";

			String pnameParameter=ConfigStore.packageName!=null ? "&pname="+ConfigStore.packageName : "";
			dbInfo="&dbs="+ConfigStore.dbVersions;

			String gtfsTypeToken=gtfsType!=null?"&type="+gtfsType :"";

			String params="citycode="+citycode+tk2+szToken+strGTFSLink+dbInfo+pnameParameter+gtfsTypeToken;

			return downloadBytes(szURL+"?"+params,connectTimeout,readTimeout,1);
		} catch (Exception e) {
			
		}
		return null;
	}

	/**
	 * Only 5-character values are parsed, as hours at 0-1 and minutes at 3-4; others come back as
	 * given. Hours below 4 give null, which callers treat as a row to skip. Example: "03:15" gives
	 * null and "12:05" gives "12:05". Non-numeric parts make it return the input unchanged.
	 */
	public static String formatTime(String arriveTime) {
		try {
			if (arriveTime.length()!=5)
				return arriveTime;
			int hour=Integer.parseInt(arriveTime.substring(0,2));
			int minite=Integer.parseInt(arriveTime.substring(3,5));
			if (hour<4)
				return null;
			arriveTime=String.format("%02d:%02d", hour,minite);
		}catch (Exception e) {
		}
		return arriveTime;
	}
	
	public static String buildUrl(String path)
	{
		if (httpsEnabled)
			return buildHttpsUrl(path);
		String strURL="ht"+"tp"+"://"+path;
		return strURL.replace("xx*",".").replace("yy*","/").replace("aa+",".").replace("bb-",".").replace("zz*", "/");
	}

	public static String buildRouteBase(String path)
	{
		return buildUrl(path);
	}
	
	public static String getSeatStatus() {
		try {
			String rUrl=buildRouteBase(SystemInfo.baseUrl()+"busyy*seatstatus.gz");
			return fetchStringOrZip(rUrl,1000,3000,true);
		}catch (Exception e) {
			
		}
		return null;
	}

	/**
	 * Plain download with no gzip request, through the cache and redirect handling of
	 * downloadWithRedirect.
	 */
	private static String downloadText(String link,int connectTimeout,int readTimeout)
	{
		return downloadWithRedirect(link,connectTimeout,readTimeout,0);
	}

	/**
	 * Returns the URL only; nothing is fetched.
	 */
	public static String getPolicyUrl(String pname)
	{
		try {
			String token=getCommonParams();
			String url=SystemInfo.baseUrl()+"policyyy*getPersonalPrivacyaa+pl";
			url=buildRouteBase(url);
			return url+"?appname="+pname+token;
		}catch (Exception e) {

		}
		return "";
	}
	/**
	 * Makes retryCount attempts. Each attempt rotates the host given by the previous attempt
	 * through SystemInfo.rotateHost with the attempt index. doCompress 1 always unzips the body, 2
	 * unzips only when Content-Encoding is gzip, and 0 never does. If a gzip stream cannot be
	 * opened, the body is read raw. Only HTTP 200 counts as a success, decoded as UTF-8; otherwise
	 * null.
	 */
	private static String downloadHttps(String link,int connectTimeout,int readTimeout,int doCompress) 
	{
		String strResponse = null;
		HttpsURLConnection conn =null;
		int retry = retryCount;
		int tryIndex=0;
		String newHost=link;
		
		while (retry>0) {
			// Random id that only pairs each request with its result in AppLogger.
			int ndata = (int)(Math.random()*10000);
			int nextIndex=tryIndex+1;
			
			try {
				newHost=SystemInfo.rotateHost(newHost, tryIndex);
				if (debugLog)
					System.out.println("[BUS] Downloading ...." + newHost);
				AppLogger.log("[HOSTMONSTERs ID#"+ndata+"] "+newHost);
				
				initSslContext();
				URL url1 = new URL(newHost);
				conn= (HttpsURLConnection) url1.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(connectTimeout);
				conn.setReadTimeout(readTimeout);
				if (doCompress==1 || doCompress==2)
					conn.setRequestProperty("Accept-Encoding","gzip");
				conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
				if (cookieRequired)
					conn.setRequestProperty("Cookie", "humans_21909=1");
				
				int httpCode=conn.getResponseCode();
				// The 409 retry moves to the next host index but does not use up an attempt.
				if (!cookieRequired && httpCode == 409) 
				{
					cookieRequired = true;
					conn.disconnect();
					tryIndex=nextIndex;
					continue;
				}
				if (httpCode == HttpsURLConnection.HTTP_OK) 
				{
					InputStream is =conn.getInputStream();
					String contentEncoding=conn.getContentEncoding();

					GZIPInputStream dis=null;
					if (doCompress==1 || (doCompress==2 && "gzip".equals(contentEncoding)))
					{
						try {
							dis= new GZIPInputStream(is);
						}catch (Exception e) {
							dis=null;
						}
					}

                    ByteArrayOutputStream bo=new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024*8];// 8 * 1024
                    int size=0;
                    if (dis==null)
                    {
                    	while ((size=is.read(buffer))>0)
                    	{
                    		bo.write(buffer, 0, size);
                    	}
                    }else
                    {
	                    while ((size=dis.read(buffer))>0)
	                    {
	                    	bo.write(buffer, 0, size);
	                    }
                    }
          
	                byte[] tt=bo.toByteArray();
	                strResponse=new String(tt,"UTF-8");
                    bo.close();
                    if (dis!=null)
                    	dis.close();
                    
                    is.close();
                    if (debugLog)
				    	System.out.println("File downloaded ok" );
				    
				    // Only the first 300 characters of the response are logged.
				    if (AppLogger.enabled)
					    try {
							int len=strResponse.length();
							if (len>300)
								len=300;
							AppLogger.log("[HOSTMONSTERsRESULT ID#"+ndata+"] "+strResponse.substring(0, len));
					    }catch (Exception e) {
					    	
						}
					
				}
				else {
			    	if (debugLog)
			    	{
						System.out.println("No file to download. Server replied HTTP code: " + httpCode);
						String strResponseMessage=conn.getResponseMessage();
						System.err.println("HttpResponseMsg: "+strResponseMessage);
			    	}
				}
				conn.disconnect();
			} 	
			catch (Exception e) {
			}
			if (strResponse!=null)
				return strResponse;
			AppLogger.log("[HOSTMONSTERs ID#"+ndata+"] Failed!!!");
			retry--;
			if (debugLog)
				System.err.println("Retry downloading http, nTry="+retry);
			tryIndex=nextIndex;
		}
		return strResponse;

	}

	

	/**
	 * Runs a StringFetchTask on a new single-thread pool and waits with no deadline of its own;
	 * timing comes from t1 and t2 inside the task. The pool is shut down after the result arrives.
	 * An exception in the task gives null.
	 */
	private static String runWithTimeout(String url,int t1,int t2,boolean b1){
	     ExecutorService executor = Executors.newFixedThreadPool(1);
	     Future future = executor.submit(new StringFetchTask(url,t1,t2,b1));
	     String result=null;
	     try {
	    	result = (String) future.get();
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     executor.shutdown();
	     return result;
	}

	/**
	 * Returns the base URL with the citycode query; nothing is fetched.
	 */
	public static String getCityUrl(String szCityCode)
	{
		
		try {
			String src=SystemInfo.baseUrl()+"?citycode="+szCityCode;
			src=buildRouteBase(src);
			return src;
		}catch (Exception e) {

		}
		return "";
	}
	/**
	 * token is appended right after the SQL, before the common token. The answer is returned as
	 * plain text, or null on failure.
	 */
	public static String queryDbText(String szSql,int queryType,String token){
		try {
			String rUrl;
			String szToken=getCommonParams();
			if (queryType!=-1)
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.serverUrl(queryType) +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(szSql)+token+szToken;
			}else
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(szSql)+token+szToken;
			}
			return fetchStringThreaded(rUrl);
		}catch (Exception e) {

		}
		return null;
	}

	/**
	 * Fetches the policy text for a data source with a short 500/2500 ms timeout; returns "" on an
	 * exception.
	 */
	public static String getPrivacyPolicy(String citycode)
	{
		try {
			String token=getCommonParams();
			String url=SystemInfo.baseUrl()+"policyyy*getPersonalPrivacyaa+pl";
			url=buildRouteBase(url);
			String s=fetchString(url+"?datasource="+citycode+token,500,2500);
			
			return s;
		}catch (Exception e) {

		}
		return "";
	}

	public static String getPlaceReviews(String citycode,String placeid, String serial)
	{
		return getPlaceReviewUrl(citycode,placeid, serial);
	}

	/**
	 * Reads month and day in GMT+00, joins them as MMdd, parses that as an integer and XORs it
	 * with a fixed mask. Example: 7 March gives 307 XOR the mask. The token therefore changes at
	 * midnight GMT, not local midnight. Returns "" on failure.
	 */
	private static String getTimeToken(){
		try {
			int hour=0;
			
			String token="GMT";
			TimeZone tz = TimeZone.getTimeZone(token+"-"+String.format("%02d", hour)+":00");
			
			Math.random();
			int mask=268435713;
			// The loop always leaves the mask at its second value.
			for (int i = 0; i < 6; i++) {
				mask=269549585;
			}
			
			Calendar cal = Calendar.getInstance(tz);		
			int month=cal.get(Calendar.MONTH)+1;
			int day=cal.get(Calendar.DAY_OF_MONTH);
			String token2=String.format("%02d", month)+String.format("%02d", day);
			int valInt=Integer.parseInt(token2)^mask;
			return "&tk="+valInt;
		}catch (Exception e) {

		}
		return "";
	}
	public static String buildDataUrl(String path)
	{
		return buildRouteBase(SystemInfo.baseUrl() +path);
	}

	/**
	 * Returns a cached answer for the same link and body without any network call; a success is
	 * cached under that key. Each attempt rotates the host by attempt index 0, 1 and so on, and
	 * uses a plain or TLS connection depending on whether the original link contains "https". Only
	 * HTTP 200 is a success. Unlike the GET helpers, a 409 is not handled here.
	 */
	static String postRequest(String linkOrg,String postName,String requestMethod,int connectTimeout,int readTimeout,int nTry,String postData,boolean useJson,String contentType,ArrayList<String> cookie)
	{
		String cacheKey=linkOrg+"@"+postData;
		String value=ResponseCache.get(cacheKey);
		if (value!=null)
			return value;

		HttpsURLConnection conn =null;
		HttpURLConnection conn2 =null;
		int retry = nTry;
		String newHost=linkOrg;

		while (retry>0) {
			int ndata = (int)(Math.random()*10000);
			
			try {
				boolean isSSL=linkOrg.contains("https");
				if (debugLog)
					System.out.println("[BUS] Downloading ...."+ linkOrg+"\nPostParam:"+postData);
				
				AppLogger.log("[HTTPPOST ID#"+ndata+"] "+linkOrg+" "+postData);
				// The attempt is counted before connecting, so nTry-retry-1 gives the 0-based
				// index of this attempt.
				retry--;
				newHost=SystemInfo.rotateHost(newHost, nTry-retry-1);
				URL url = new URL(newHost);
				byte[] postDataBytes=null;
				int postDataLength = 0;
				if (postData!=null)
				{
					// Bytes use the platform default charset, even though the charset header says
					// utf-8.
					postDataBytes = postData.getBytes();
					postDataLength = postDataBytes.length;
				}
								
				if (!isSSL)
				{
					conn2 = (HttpURLConnection) url.openConnection();
					conn2.setRequestMethod(requestMethod);
					conn2.setConnectTimeout(connectTimeout);
	            	conn2.setReadTimeout(readTimeout);
		            conn2.setRequestProperty("accept", "application/json");
		            conn2.setRequestProperty("Content-Type",contentType);
	            	conn2.setRequestProperty("charset", "utf-8");
	            	conn2.setRequestProperty("Accept-Encoding","gzip");
	            	conn2.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
	            	if (cookie!=null)
	            	{
		            	StringBuilder sbCookie=null;
		            	try {
		            		sbCookie=new StringBuilder();
			            	// Cookies are sent as one header value, each followed by ";".
			            	for (String cookie2:cookie)
			            	{
			            		sbCookie.append(cookie2+";");
			            	}
			            	conn2.addRequestProperty("Cookie", sbCookie.toString());
		            	}catch (Exception e) {
						}
	            	}
				}
				else
				{
					conn = (HttpsURLConnection) url.openConnection();
					conn.setRequestMethod(requestMethod);
					conn.setConnectTimeout(connectTimeout);
	            	conn.setReadTimeout(readTimeout);		            	
		            conn.setRequestProperty("accept", "application/json");
		            conn.setRequestProperty("Content-Type",contentType);
	            	conn.setRequestProperty("charset", "utf-8");
	            	conn.setRequestProperty("Accept-Encoding","gzip");
	            	conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
	            	if (cookie!=null)
	            	{
	            		try {
		            		StringBuilder sbCookie=new StringBuilder();
			            	for (String cookie2:cookie)
			            	{
			            		sbCookie.append(cookie2+";");
			            	}
			            	conn.addRequestProperty("Cookie", sbCookie.toString());
	            		}catch (Exception e) {
						}
	            	}
				}

                if (postDataBytes!=null)
                {
					if (!isSSL)
					{
						conn2.setDoOutput(true);
						conn2.setRequestProperty("Content-Length", "" + postDataLength);	
						conn2.getOutputStream().write(postDataBytes);
					}
					else
					{
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Length", "" + postDataLength);	
						conn.getOutputStream().write(postDataBytes);
					}
                }
				int httpCode=0;
				if (!isSSL)
				{
					httpCode=conn2.getResponseCode();
				}
				else 
				{
					httpCode=conn.getResponseCode();
				}
				if (httpCode == HttpsURLConnection.HTTP_OK) 
				{

					InputStream is =null;
					if (isSSL)
						is=conn.getInputStream();
					else
						is=conn2.getInputStream();
					
					String contentEncoding=null;
					if (isSSL)
						contentEncoding=conn.getContentEncoding();
					else
						contentEncoding=conn2.getContentEncoding();
					
					GZIPInputStream dis=null;
					

					// The body is unzipped only when the server labels it gzip.
					if (contentEncoding!=null)
					{
						if ("gzip".equals(contentEncoding))
							dis= new GZIPInputStream(is);
					}

                    ByteArrayOutputStream bo=new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024*8];// 8 * 1024
                    int size=0;
                    if (dis==null)
                    {
                    	while ((size=is.read(buffer))>0)
                    		bo.write(buffer, 0, size);
                    }else
                    {
	                    while ((size=dis.read(buffer))>0)
	                    {
	                    	bo.write(buffer, 0, size);
	                    }
                    }
	                byte[] tt=bo.toByteArray();
	                value=new String(tt,"UTF-8");
                    bo.close();
                    if (dis!=null)
                    	dis.close();
                    is.close();
                    ResponseCache.put(cacheKey, value);
				    
				    if (AppLogger.enabled)
					    try {
							int len=value.length();
							if (len>300)
								len=300;
							AppLogger.log("[HTTPPOSTRESULT ID#"+ndata+"] "+value.substring(0, len));
					    }catch (Exception e) {
					    	
						}
					
				}
				else {
			    	if (debugLog)
			    		System.out.println("No file to download. Server replied HTTP code: " + httpCode);
			    	
				}
				if (isSSL)
					conn.disconnect();
				else
					conn2.disconnect();
				
				
			} 	
			catch (MalformedURLException e) {
				e.printStackTrace(); }	
			catch (IOException e) {
				e.printStackTrace(); }	
			catch (Exception e) {
				e.printStackTrace(); }
			if (value!=null)
				break;
			else
			{
				AppLogger.log("[HTTPPOST ID#"+ndata+"] Failed");
				if (debugLog)
					System.err.println("Retry downloading http, nTry="+retry);
			}

		}
		return value;
	}
	
	public static void setTokenSeed(String val)
	{
		tk2Value=val;
	}
	
	/**
	 * servertype 0 reads the bus message keys and any other value reads the train keys. With lang
	 * "en", the English key replaces the default text when present. Missing keys give "". The
	 * result has newlines removed and is trimmed; a null lang throws and the text found so far is
	 * returned.
	 */
	private static String getMessageText(JSONObject jj,int servertype,String lang)
	{
		String text="";
		try {
			if (servertype==0)			//bus
			{
				if (jj.has("msgbustw"))
					text=jj.getString("msgbustw");
				if (lang.toLowerCase().equals("en") && jj.has("msgbusen"))			//english 
					text=jj.getString("msgbusen");
			}else
			{
				if (jj.has("msgtraintw"))
					text=jj.getString("msgtraintw");
				if (lang.toLowerCase().equals("en") && jj.has("msgtrainen"))			//english 
					text=jj.getString("msgtrainen");
			}
			if (text==null)
				return text;
			text=text.replace("\n", "");
			text=text.trim();
			return text;
		} catch (Exception e) {

		}
		return text;
	}

	/**
	 * Creates tmpPath if needed, downloads and unzips the plate list, and returns the CSV split on
	 * "\n", so lines keep any "\r". Returns null when the download fails or reading throws.
	 */
	public static String[] downloadPlateNumList(String tmpPath)
	{
		try {
			File dirObj=new File(tmpPath);			
			if (!dirObj.exists()) dirObj.mkdirs();
		
			boolean downloadList=BusApi.downloadZipTo("buszz*platenumlist.zip", tmpPath, true);
			
			if (downloadList)
			{
				String dbMonitorFile=tmpPath+"/platenumlist.csv";
				String value=FileUtil.readText(dbMonitorFile,"UTF-8");
				return value.split("\n");
			}
		}catch (Exception e) { }
		return null;
	}
	
	/**
	 * Applies the same marker replacements as buildUrl but adds no scheme.
	 */
	private static String decodeUrlPart(String text) {
		text=""+text;
		text=text.replace("xx*", ".");
		text=text.replace("yy*", "/");
		text=text.replace("aa+", ".");
		text=text.replace("bb-", ".");
		text=text.replace("zz*", "/");
		return text;
	}
	/**
	 * Estimates when buses reached stopcode on gpsdate from recorded positions, one string per
	 * trip, sorted by ArrivalSortComparator. A stop code not on the route makes findEntry's result
	 * unusable and an empty list is returned. Any failure gives the list built so far.
	 */
	public static ArrayList getArrivalTimes(String routeid,String stopcode, String gpsdate,String pname)
	{
		ArrayList idxList=new ArrayList();
		try {
			ArrayList tmpListRoute=RouteListLoader.loadRoutes(routeid);
	
			RouteEntry getf=RouteDb.findEntry(tmpListRoute, stopcode);
	
			int size=tmpListRoute.size();
	
			int minSeq=100000;
			int maxSeq=0;
			int seq=0;
			int dirCount=0;
			for (int i = 0; i < size; i++) {
				RouteEntry fr=(RouteEntry)tmpListRoute.get(i);
				// minSeq is the lowest direction-1 sequence, used to rebase direction-1 stops to
				// start at 1.
				if (fr.direction.equals("1"))
				{
					if (fr.seq<minSeq)
						minSeq=fr.seq;
				}
				
				if (fr.direction.equals(getf.direction))
				{
					dirCount++;
				}
			}
			// maxSeq is really the number of stops in the target stop's direction; it sets how
			// many points a short route needs.
			maxSeq=dirCount;
			seq=getf.seq;
			// Example: direction 1 starts at seq 21 and the stop has seq 25, so seq becomes 5.
			if (getf.direction.equals("1"))
				seq = getf.seq - minSeq + 1;
			
			
	
			if (debugLog)
				System.out.println("Find: "+seq+" "+getf.code+" "+getf.getLabel());
			
	
			String seqtime2=getTimeSuffix();
			JSONObject jj=queryDbJsonDefault("<s> platenum,direction,seq,gpstime from carinforealtime where routeid='"+routeid+"' and gpsdate='"+ gpsdate+"' and direction="+getf.direction+ " order by platenum,gpstime",-1,seqtime2+"&pname="+pname);
			// With fewer than two result rows in direction 1, it queries direction 0 instead and
			// goes back to the raw sequence number.
			if (jj!=null && jj.getJSONArray("result").length()<2 && getf.direction.equals("1"))
			{
				jj=queryDbJsonDefault("<s> platenum,direction,seq,gpstime from carinforealtime where routeid='"+routeid+"' and gpsdate='"+ gpsdate+"' and direction=0"+ " order by platenum,gpstime",-1,getTimeSuffix()+"&pname="+pname);
				seq=getf.seq;
			}
			if (jj!=null)
			{
				JSONArray jj1=jj.getJSONArray("result");
	
				String pnum="";
				String dir="";
				int seq1=-1;
				HashMap map=new HashMap();
				// Row 0 is skipped; rows run per plate in time order, so a trip ends when the
				// sequence drops or the plate or direction changes.
				for (int i = 1; i < jj1.length(); i++) {
					JSONObject jj2=jj1.getJSONObject(i);
					JSONArray jjj3=jj2.getJSONArray("data");
					String p1=jjj3.getString(0);
					String d1=jjj3.getString(1);
					String s1=jjj3.getString(2);
					String gt1=jjj3.getString(3);
					int sss1=Integer.parseInt(s1);
	
					gt1=formatTime(gt1);

					// Times before 04:00 are skipped: p1 is set back so the plate is not treated
					// as changed.
					if (gt1==null)
					{
						p1=pnum;
					}
					else
					{
						if (sss1<seq1 || !p1.equals(pnum) || !d1.equals(dir)){
							// A trip is kept only with more than three recorded stops, or more
							// than one when the direction has fewer than four stops.
							if ((map.size()>3) || 
									(maxSeq<4 && map.size()>1))

							{
								String runp=pickArrival(map,seq);
								if (runp!=null)
									idxList.add(runp);
								
								if (debugLog)
									System.out.println("Got arrivaltime: "+seq+" -> "+runp);
							}
							map.clear();
						}
						// A repeated sequence keeps its first time, except seq 1, which keeps the
						// latest, the departure.
						if (seq1!=sss1||sss1==1)
							map.put(sss1, gt1);
	
						if (debugLog)
							System.out.println(p1+" "+  d1+" "+  sss1+" "+gt1);
						
						dir=d1;
						seq1=sss1;
					}
					pnum=p1;
				}
				// The last trip is flushed with no minimum-size rule.
				if (map.size()>0){
					String runp=pickArrival(map,seq);
					if (runp!=null)
						idxList.add(runp);
					
					if (debugLog)
						System.out.println("Got arrivaltime: "+seq+" -> "+runp);
					map.clear();
				}
			}
			Collections.sort(idxList,new ArrivalSortComparator());
		}catch (Exception e) {
			
		}
		return idxList;		
	}
	
	/**
	 * Returns route id mapped to its date list for the plate; a later entry for the same route
	 * overwrites an earlier one. A failed fetch or parse gives an empty map.
	 */
	public static HashMap getPlateNumDates(String platenum)
	{
		HashMap platenumDates=new HashMap();
		JSONArray ja=null;
		try {
			String token=getCommonParams();
			String url=ConfigStore.resolveUrl(SystemInfo.baseUrl()+getBasePath()+"zz*getplatenumdate"+getVersionPath());
			String text=fetchStringThreaded(url+"?platenum="+platenum+token);
			ja=new JSONArray(text);
		}catch (Exception e) {

		}											
		if (ja!=null)
		{
			try {
				for (int i = 0; i < ja.length(); i++) 
				{
					JSONObject jj=ja.getJSONObject(i);
					platenumDates.put(jj.getString("routeid"),jj.getString("datelist"));
				}
			}catch (Exception e) {

			}
		}
		return platenumDates;
	}
	/**
	 * Sequential substring replacements. Order matters because each rule sees the output of the
	 * ones before it, so moving a line changes the result for inputs that overlap.
	 */
	private static String decodePathPart(String text) {
		text=""+text;
		text=text.replace("th", "p");
		text=text.replace("r", "l");
		text=text.replace("q", ".");
		text=text.replace("sji", "*");
		text=text.replace("x", "i");
		text=text.replace("abc", "-");
		text=text.replace("o", "i");
		text=text.replace("y", "n");
		return text;
	}

	/**
	 * Labels stops of routeid from a last-bus feed. Each matching item gives a direction "d" and a
	 * stop array "s"; entries are keyed by stop code. If the array marks the last bus,
	 * routeLastbus gets direction mapped to 1 and every label becomes one fixed text. The first
	 * label for a key wins. Errors return what was built so far.
	 */
	private static HashMap buildDirectionMap(String routeid, ArrayList tmpListRoute, JSONArray rLastBus, int MinSeq,HashMap routeLastbus)
	{
		HashMap m=new HashMap();
		try {
			Date date=new Date();
			String.format("%04d", date.getYear()+1900);
			String.format("%02d", date.getMonth()+1);
			String.format("%02d", date.getDate());
			new SimpleDateFormat("yy/MM/dd HH:mm:ss");

			for (int i = 0; i < rLastBus.length(); i++) 
			{
				JSONObject jj=rLastBus.getJSONObject(i);

				if (jj.getString("r").equals(routeid))
				{
					String tmpDir=jj.getInt("d")+"";
					
					JSONArray rLastBusOff = jj.getJSONArray("s");
					boolean isLastBus=false;
					boolean isLastBusOff=hasLastBus(rLastBusOff);
					
					if (isLastBusOff)
					{
						isLastBus=true;
						routeLastbus.put(tmpDir, 1);
					}
					
					HashSet acceptCode=new HashSet();
					
					HashMap seqCount=new HashMap();
					for (int k = 0; k < rLastBusOff.length(); k++) 
					{
						JSONObject jjj=rLastBusOff.getJSONObject(k);
						int seqOff=jjj.getInt("s");
						if (tmpDir.equals("1"))
						{
							// Direction-1 sequences in the feed start at 1; shifting by MinSeq-1
							// puts them back on the route's numbering. Example: MinSeq 21 and s 3
							// give 23.
							seqOff+=MinSeq-1;
						}
						String label=jjj.getString("t");
						if (isLastBus)
							label="末班已過";
						
						String stopCode="";
						if (jjj.has("i"))
							stopCode=jjj.getString("i");
						if (stopCode==null || stopCode.isEmpty())
						{
							stopCode=findStopCode(tmpListRoute,tmpDir,seqOff);
						}else
						{
							acceptCode.add(stopCode);
							// With an id, the code is matched as the route's first three
							// characters plus id plus "_". Without a match, the search falls back
							// to the sequence.
							String prefix=routeid.substring(0, 3);
							String stopCodeFull=findStopCodeByPrefix(tmpListRoute,tmpDir,prefix+stopCode);
							if (stopCodeFull!=null)
								stopCode=stopCodeFull;
							else
								stopCode=findStopCode(tmpListRoute,tmpDir,seqOff);
						}
						// A repeated code is suffixed by occurrence: "X", then "X_1", then "X_2".
						Integer cntSeq=(Integer)seqCount.get(stopCode);
						if (cntSeq!=null)
						{
							seqCount.put(stopCode, cntSeq+1);
							stopCode=stopCode+"_"+(cntSeq+1);
						}else
						{
							seqCount.put(stopCode, 0);
						}
						
						if (stopCode!=null && m.get(stopCode)==null)
							m.put(stopCode, label);
						
						
					}
				}
			}
		}catch (Exception e) {
			
		}
		return m;
	}
	
	/**
	 * The route id is URL-encoded and ts holds only the current minute; no common token is sent.
	 */
	public static String getBusDetailSchedule(String routeid) { 
		try {
			String rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getBusDetailSchedule"+getVersionPath());
			String ts=String.format("%02d", new Date().getMinutes());
			String szToken="routeid=" + URLEncoder.encode(routeid)+"&ts="+ts;
			rUrl=rUrl+"?"+szToken;
			
			return fetchStringThreaded(rUrl);
		}catch (Exception e) {
			
		}
		return null;
	}

	/**
	 * 8000 ms for both timeouts, through the cache and redirect path.
	 */
	static String downloadDefault(String link) 
	{
		return downloadText(link,8000,8000);
	}
	
	/**
	 * Route ids are joined by commas and URL-encoded as one parameter. carSn may be
	 * "time@vehicle": "0830@ABC" sends arrivaltime=0830 and vehicle=1_ABC. ti always carries the
	 * local "HH:mm"; ts goes out only when non-empty. Any failure, including a non-array answer,
	 * returns an empty array, never null.
	 */
	private static JSONArray requestSchedule(String[] routeidlist, String carSn,String wd,String date,String serial,String ts,String fast)
	{
		JSONArray response=new JSONArray();
		try {
			
			StringBuilder sb=new StringBuilder();
			for (String routeid:routeidlist)
			{
				if (!sb.toString().isEmpty())
					sb.append(",");
				sb.append(routeid);
			}
			String szDate="";
			String szTime="";
			if (fast!=null && fast.equals("1"))
				szTime="&fast="+fast;
			if (fast!=null && fast.equals("2"))
				szTime="&fulltrip=1";
			
			String szCarSn="";
			String szWd="";
			String szSerial="";
			String vehicleList="";
			if (carSn!=null)
			{
				String info[]=carSn.split("@");
				carSn=info[0];
				if (info.length>1)
					vehicleList="&vehicle="+URLEncoder.encode("1_"+info[1]);
				szCarSn="&arrivaltime=" +carSn;
			}
			if (wd!=null)
				szWd="&weekday=" +wd;

			if (serial!=null)
				szSerial="&sn=" +URLEncoder.encode(serial);

			String timeToken="";
			if (ts!=null && !ts.isEmpty())
				timeToken="&ts="+ts;
			
			String ptime=getTimeParam();
			ptime="&ti="+ptime;
			
			String test="";
			if (testDbEnabled)
				test="&testdb=1";
			
			if (date!=null)
				szDate="&date="+date;
			
			String szToken=getCommonParams();
				
			String szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getBusSchedule2"+getVersionPath()+"?routeid=" +URLEncoder.encode(sb.toString())+szCarSn+szWd+szDate+szSerial+timeToken+test+ptime+szTime+szToken+vehicleList);
			String tmp=fetchStringDefault(szURL);

			response = new JSONArray(tmp);
		}catch (Exception e) {
			
		}
		return response;
	}
	
	/**
	 * Returns an empty array on any failure.
	 */
	public static JSONArray getBusFrequency(String routeid) {
		JSONArray response=new JSONArray();
		try {
			String tmp="";
			
			String szToken=getCommonParams();
			String szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getBusFrequency2"+getVersionPath()+"?routeid=" +URLEncoder.encode(routeid)+szToken+"&isfreqroute=1");
			tmp=fetchStringDefault(szURL);
			response = new JSONArray(tmp);
		}catch (Exception e) {
			
		}
		return response;
	}

	/**
	 * Uses the first three characters of routeid as the city code. Builds direction mapped to a
	 * map from seq1 to fare text, with "_" shown as spaces; a later entry with the same seq1
	 * overwrites. An entry lacking stopid or seq2 throws and stops the parse, leaving what was
	 * built. Returns an empty map on failure.
	 */
	private static HashMap parseFares(String routeid)
	{
		HashMap fareList=new HashMap();
		try {
			String tmp="";
			
			String citycode=routeid.substring(0, 3);
			String szToken=getCommonParams();
			String szURL=SystemInfo.baseUrl()+getBasePath()+"zz*getMRTFare"+getVersionPath()+"?citycode="+citycode+"&src="+"&faresection=1";
			szURL+="&dstrouteid="+routeid+"&version=2.0"+szToken;
			szURL=buildRouteBase(szURL);
			tmp=fetchStringDefault(szURL);
			if (tmp!=null)
			{
				JSONArray ja=new JSONArray(tmp);
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jj=ja.getJSONObject(i);
					String dir=jj.get("direction").toString();
					HashMap fareSection=new HashMap();
					
					JSONArray fare=jj.getJSONArray("fare");
					for (int j = 0; j < fare.length(); j++) 
					{
						JSONObject jj2=fare.getJSONObject(j);
						String stopId=jj2.getString("stopid");
						
						String fareText=jj2.get("f1").toString().replace("_", " ");
						int seq1=jj2.getInt("seq1");
						int seq2=jj2.getInt("seq2");
						
						fareSection.put(seq1, fareText);
					}
					
					fareList.put(dir, fareSection);
				}
			}
		}catch (Exception e) {
			
		}
		return fareList;
	}

	/**
	 * Races ten hosts in two rounds of five and returns the fastest non-empty answer, or an empty
	 * object.
	 */
	public static JSONObject getMultiServerData(String citycode,String version, String serialNo, int serverType, final ArrayList<String> cityIdList, final ArrayList<String> cityList, String sn, String pname, boolean withTs,String fontType,String rl,String rt)
	{
		return getMultiServerDataImpl(citycode,version,serialNo,serverType,cityIdList,cityList,sn,pname,withTs,fontType,rl,rt);
	}

	/**
	 * Fills RouteDb for routeid only once: an existing route returns right away. The first stop of
	 * each direction is used as the fare source; for city "smr", stops whose title contains STC or
	 * PTC are skipped. Stored travel times replace the route's seconds with the server's minutes
	 * times 60. Routes starting with "hk" also store the fare value. Every error is swallowed.
	 */
	private static void cacheMrtFares(String routeid) {
		try {
			boolean mrtHasBeenCached=RouteDb.hasRoute(routeid);
			if (mrtHasBeenCached)
				return;
			String citycode=routeid.substring(0,3);
			ArrayList tmpList=RouteListLoader.loadRoutes(routeid);

			HashMap defaultSrc=new HashMap();
			int minSeq0=100000;
			int minSeq1=100000;
			int size=tmpList.size();
			for (int i = 0; i < size; i++) 
			{
				RouteEntry fp=(RouteEntry) tmpList.get(i);

				if (citycode.equals("smr") && (fp.getTitle().contains("STC") || fp.getTitle().contains("PTC")) )  
					continue;

				// Lowest sequence in each direction wins, so defaultSrc holds at most one title
				// for "0" and one for "1".
				if (fp.direction.equals("0") && fp.seq<minSeq0)
				{
					defaultSrc.put("0", fp.getTitle());
					minSeq0=fp.seq;
				}
				if (fp.direction.equals("1") && fp.seq<minSeq1)
				{
					defaultSrc.put("1", fp.getTitle());
					minSeq1=fp.seq;
				}
			}

			String src="";
			Set keySet=defaultSrc.keySet();
			Iterator iterator=keySet.iterator();
			while (iterator.hasNext()) {
				String k1=(String) iterator.next();
				String st=(String) defaultSrc.get(k1);
				if (!src.isEmpty())
					src+=",";
				src+=st;
			}

			String token=getCommonParams();
			String src2=src;

			String szURL2=SystemInfo.baseUrl() +getBasePath()+"zz*getMRTFare"+getVersionPath()+"?citycode=" +citycode+"&src=" +URLEncoder.encode(src2);
			szURL2=szURL2+"&dstrouteid="+routeid+"&traveltime=1&returntype=array"+token;
			szURL2=buildRouteBase(szURL2);
			String tmp=fetchStringDefault(szURL2);
			if (tmp==null || tmp.isEmpty())
				return;
			JSONArray ja=null;
			ja=new JSONArray(tmp);

			// The old route data is removed only after a non-empty answer parsed as an array, so a
			// failed fetch leaves earlier data in place.
			RouteDb.clearRoute(routeid);

			
			keySet=defaultSrc.keySet();
			iterator=keySet.iterator();
			while (iterator.hasNext()) {
				String k1 = (String)iterator.next();
				String srcCode="";
				String st = (String)defaultSrc.get(k1);
				
				HashMap fmap_fare=new HashMap();
				HashMap fmap_ride=new HashMap();
				JSONObject srcFares=null;
				for (int i = 0; i < ja.length(); i++) 
				{
					JSONObject jj=ja.getJSONObject(i);
					if (jj.getString("src").equals(st))
					{
						srcFares=jj;
						break;
					}
				}
				if (srcFares==null)
					continue;
				JSONArray faresList=srcFares.getJSONArray("fare");
				for (int j = 0; j < faresList.length(); j++) {
					JSONObject jj2=faresList.getJSONObject(j);
					String stopname=jj2.getString("stopname");
					// Stop ids are compared without their "_" suffix, on both the fare side and
					// the route side.
					srcCode=jj2.getString("stopid");
					String str[]=srcCode.split("_");
					srcCode=str[0];
					
					String fare2="";
					if (jj2.has("f1")) fare2=jj2.get("f1").toString();		//fare						
					if (!fare2.isEmpty())
						fmap_fare.put(srcCode,fare2);
					String fare3=null;
					try {fare3=jj2.getString("travel");} catch (Exception e) {}
					if (fare3!=null && !fare3.isEmpty())
					{
						int tt2=0;
						try {tt2=Integer.parseInt(fare3);}catch (Exception e) {
						}
						// The source stop itself always gets 0 travel; a non-numeric travel value
						// also becomes 0.
						if (st.equals(stopname))
							tt2=0;
						fmap_ride.put(srcCode,tt2);	//ride
					}
				}
				int size2=tmpList.size();
				for (int i = 0; i < size2; i++) {
					RouteEntry fp=(RouteEntry) tmpList.get(i);
					if (!fp.direction.equals(k1))
						continue;
					String sc=fp.code.split("_")[0];
					
					Integer travelSec=(Integer)fmap_ride.get(sc);
					int travelBySecond=fp.travelSeconds;
					String km=null;
					if (routeid.startsWith("hk"))
					{
						km=(String)fmap_fare.get(sc);
						if (km==null)
							km="";
					}
					else
						km="";
					if (travelSec!=null)
					{
						// Example: travel "12" gives 720 seconds, replacing the route's own value.
						travelBySecond=travelSec*60;
					}
					RouteDb.saveStop(routeid,fp.code,"", "", "", travelBySecond, km);
				}
			}
		}catch (Exception e) {

		}
	}
	
	/**
	 * Sends version, serial, city lists, server name, sn, pname and timing fields to the
	 * download-parameter endpoint with 500/2500 ms timeouts. A non-empty answer is parsed as JSON;
	 * otherwise an empty object is returned, as it is after any exception. AppLogger.init runs
	 * before and after the request unless pname marks a widget, a service or one fixed package
	 * prefix.
	 */
	static JSONObject requestDownloadParams(String szUrl,String citycode,String version, String serialNo, int serverType, final ArrayList<String> cityIdList, final ArrayList<String> cityList, String sn, String pname, boolean withTs,String fontType,String rl,String rt)
	{
		JSONObject jj=new JSONObject();
		try {
			String popupName=decodeUrlPart("comxx*goderaa+bus");
			if (!pname.toLowerCase().contains("widget") && !pname.startsWith(popupName) && !pname.toLowerCase().startsWith("service"))
			{
				AppLogger.init();
			}
			// serverType 1 from a non-service caller refreshes sessionId before it is read a few
			// lines below.
			if (serverType == 1 && !pname.toLowerCase().startsWith("service")) {
				BusApi.updateSeqTime();
			}
			String servertype2="";
			servertype2="&type="+serverType;
			// serverType 2 sends cfgonly=1 instead of the type.
			if (serverType==2)
				servertype2="&cfgonly=1";
			String updateSeq= "";
				   updateSeq = BusApi.sessionId.isEmpty() ? "" : "&session=" + BusApi.sessionId;
			// Widget callers always send the fixed session value "widget", whatever sessionId
			// holds.
			if (pname.toLowerCase().contains("widget"))  updateSeq="&session=widget";
				   
			
			StringBuilder sb=new StringBuilder();
			if (cityList!=null)
			for (String citydata:cityList)
			{
				if (!sb.toString().isEmpty())
					sb.append(",");
				sb.append(citydata);
			}
			StringBuilder sbL=new StringBuilder();
			if (cityIdList!=null)
			for (String citydata:cityIdList)
			{
				if (!sbL.toString().isEmpty())
					sbL.append(",");
				sbL.append(citydata);
			}
			
			String param=withTs ? "&ts=1" : "";
			param+="&fonttype="+fontType;
			rl="&rl=" +rl;
			rt="&rt="+rt;
			
			String seqName="";
			try {
				Date d=new Date();
				String h=String.format("%02d", d.getHours());
				String m=String.format("%02d", d.getMinutes());
				
				seqName="&seq="+h+m;
				
				// For serverType 0, a non-empty API count replaces rl, cut to 242 characters
				// (350-108) so the parameter stays bounded.
				if (serverType==0)
				{
					String apiCount=EventLog.getApiCount();
					if (!apiCount.isEmpty())
					{
						int limitLen=350-108;
						if (apiCount.length()>limitLen)
							apiCount=apiCount.substring(0, limitLen);
						rl="&rl=motc"+apiCount;
						AppLogger.log("MOTCApiCount: "+apiCount);
					}
				}
			}catch (Exception e) {
			}
			param+=rl+rt+seqName;
			String updatePolicyList="&citylist="+sb;
			
			String szToken=getCommonParams();
			
			String szUrlRt=buildRouteBase(szUrl+getBasePath()+"yy*getDownloadParameteraa+pl");
			String text=fetchString(szUrlRt+
					"?citycode="+ citycode+"&version="+version+"&serial="+serialNo
					+servertype2+
					"&noenc=1"+"&cityidlist="+sbL.toString()+"&server="+szUrl+updatePolicyList+"&sn="+URLEncoder.encode(sn)+"&pname="+URLEncoder.encode(pname)+param+szToken+updateSeq,500,2500);
			
			if (text!=null && !text.isEmpty())
			{
				jj=new JSONObject(text);
			}
			
			if (!pname.toLowerCase().contains("widget") && !pname.startsWith(decodeUrlPart("comxx*goderbb-bus")) && !pname.toLowerCase().startsWith("service")  )
			{
				AppLogger.init();
			}
		}catch (Exception e) {

		}
		return jj;
	}

	private static void setCityDbName(String citydb)
	{
		cityDbName=citydb;
	}

    /**
     * Stores local time as HHmmss, for example 08:05:09 gives "080509".
     */
    public static void updateSeqTime() {
        try {
            Date d = new Date();
            String h = String.format("%02d", d.getHours());
            String m = String.format("%02d", d.getMinutes());
            String s = String.format("%02d", d.getSeconds());

            BusApi.sessionId =h+m+s;
        } catch (Exception e) {
        }
    }

    /**
     * Same single-thread pattern as runWithTimeout but with StringFetchTask2; an error gives null.
     */
    private static String fetchStringThreaded(String url) {
	    ExecutorService executor = Executors.newFixedThreadPool(1);
		Future future = executor.submit(new StringFetchTask2(url));
		String result=null;
		try{
			result = (String) future.get();
		}catch (Exception e) {
		}
		executor.shutdown();
		return result;
	}
	public static void setFallbackHttp(boolean b)
	{
		fallbackHttp=b;
	}
	/**
	 * Same marker mapping as buildUrl, always with https.
	 */
	public static String buildHttpsUrl(String path)
	{
		String strURL="ht"+"tp"+"s://"+path;
		return strURL.replace("xx*",".").replace("yy*","/").replace("aa+",".").replace("bb-",".").replace("zz*", "/");
	}
	public static boolean downloadSplitZip(String downdir,String downFolder,int timeOut)
{
	return downloadSplitZipFile(downdir, downFolder, timeOut);
}
	
	public static String fetchString(String link,int connectTimeout,int readTimeout)
	{
		return fetchStringOrZip(link,connectTimeout,readTimeout,false);
	}

	/**
	 * The saved name is the last path segment of the mapped source: "buszz*a.zip" gives "a.zip".
	 * The file is fetched from the base server, protected pieces are deleted, and it is unzipped
	 * only when extract is true. Only after a good unzip is the zip deleted.
	 */
	private static boolean downloadWithRedirectFlag(String srcURL,String downFolder,boolean extract,String savedPart,final int time)
	{
		try {
			String strSplit[]=buildRouteBase(srcURL).split("/");
			String downloadFilename=strSplit[strSplit.length-1];
			String saveFilePath=downFolder+"/"+downloadFilename;
			
			String strUrl=buildRouteBase(SystemInfo.baseUrl() +srcURL);
			// A null from downloadFileThreaded throws on unboxing and the catch returns false.
			boolean b=downloadFileThreaded(strUrl, saveFilePath,time);
			
			if (!b)
			{
				return false;
			}else
			{
				if (savedPart!=null)
				{
					try {
						File folder = new File(downFolder);
						File[] files = folder.listFiles();
						String saveList[] = savedPart.split(";");
						for (int i = 0; i < saveList.length; i++) 
						{
							for (int j = 0; j < files.length; j++) 
							{	
								if (files[j].getName().contains(saveList[i]))
								{
									files[j].delete();
								}
							}
						}
					}catch (Exception e)
					{
						
					}
				}
						
			}
			boolean b2=true;
			if (extract)
				b2=ZipUtil.unzip(saveFilePath, downFolder);
			if (!b2)
				return false;
			
			if (extract)
			{
				File fileZip=new File(saveFilePath);
				if (fileZip.exists())
					fileZip.delete();
			}
		
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Checks ResponseCache first and caches every success under the original link. https links go
	 * through downloadHttps. When that fails, sslTrusted is cleared, and either the link falls
	 * back to http or null is returned. The http loop rotates hosts like downloadHttps and handles
	 * gzip the same way. A 301 or 302 with a Location header hands off to downloadHttps for that
	 * location and returns its result directly.
	 */
	public static String downloadWithRedirect(String link,int connectTimeout,int readTimeout,int doCompress) {
		HttpURLConnection conn =null;
		String redirectedToDo=link;
		String cacheKey=link;
		String value=ResponseCache.get(cacheKey);
		if (value!=null)
			return value;
		if (link.toLowerCase().startsWith("https"))
		{
			String secure=downloadHttps(link,connectTimeout,readTimeout,doCompress);
			if (secure!=null)
			{ 
				ResponseCache.put(cacheKey, secure);
				return secure;
			}
			BusApi.sslTrusted=false;
			if (fallbackHttp)
				redirectedToDo=link.replace("https", "http");
			else
				return null;
		}
		
		int retry=retryCount;
		int tryIndex=0;
		while (retry>0) {
			int ndata = (int)(Math.random()*10000);
			int nextIndex=tryIndex+1;
			
			try {
				redirectedToDo=SystemInfo.rotateHost(redirectedToDo, tryIndex);
				if (debugLog)
					System.out.println("[BUS] Downloading ...." + redirectedToDo);
				
				AppLogger.log("[HOSTMONSTER ID#"+ndata+"] "+redirectedToDo);
				URL url1 = new URL(redirectedToDo);
				conn= (HttpURLConnection) url1.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(connectTimeout);
				conn.setReadTimeout(readTimeout);
				if (doCompress==1 || doCompress==2)
					conn.setRequestProperty("Accept-Encoding","gzip");
				if (cookieRequired)
					conn.setRequestProperty("Cookie", "humans_21909=1");
				conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
				
				int httpCode=conn.getResponseCode();
				if (httpCode == HttpURLConnection.HTTP_MOVED_TEMP
				        || httpCode == HttpURLConnection.HTTP_MOVED_PERM)
				{
					String location = conn.getHeaderField("Location");
					if (location!=null)
					{
						redirectedToDo=location;
						// The redirect target is fetched once through the HTTPS helper with no
						// further http fallback.
						String redirected=downloadHttps(location,connectTimeout,readTimeout,doCompress);
						if (redirected!=null)
							ResponseCache.put(cacheKey, redirected);
						return redirected;
					}
				}else if (!cookieRequired && httpCode == 409 )                    
				{
					cookieRequired=true;
					conn.disconnect();
					tryIndex=nextIndex;
					continue;
				}
				else if (httpCode == HttpURLConnection.HTTP_OK) 
				{

					InputStream is =conn.getInputStream();
					String contentEncoding=conn.getContentEncoding();

					GZIPInputStream dis=null;
					
					if (doCompress==1 || (doCompress==2 && "gzip".equals(contentEncoding)))
					{
						try {
							dis= new GZIPInputStream(is);
						}catch (Exception e) {
							dis=null;
						}
					}

                    ByteArrayOutputStream bo=new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024*8];// 8 * 1024
                    int size=0;
                    if (dis==null)
                    {
                    	while ((size=is.read(buffer))>0)
                    	{
                    		bo.write(buffer, 0, size);
                    	}
                    }else
                    {
	                    while ((size=dis.read(buffer))>0)
	                    {
	                    	bo.write(buffer, 0, size);
	                    }
                    }
          
	                byte[] tt=bo.toByteArray();
	                value=new String(tt,"UTF-8");
                    bo.close();
                    if (dis!=null)
                    	dis.close();
                    is.close();
            		
                    ResponseCache.put(cacheKey, value);
                    
				    if (debugLog)
				    	System.out.println("File downloaded ok" );
				    
				    if (AppLogger.enabled)
					    try {
							int len=value.length();
							if (len>300)
								len=300;
						AppLogger.log("[HOSTMONSTERRESULT ID#" + ndata + "] " + value.substring(0, len));
					    }catch (Exception e) {
					    	
						}
					
				}
				else {
			    	if (debugLog)
			    		System.out.println("No file to download. Server replied HTTP code: " + httpCode);
			    	
				}
				conn.disconnect();
			} 	
			catch (Exception e) {
			}
			if (value!=null)
				break;
			AppLogger.log("[HOSTMONSTER ID#" + ndata + "] Failed!!!");
			retry--;
			if (debugLog)
				System.err.println("Retry downloading http, nTry="+retry);
			tryIndex=nextIndex;
		}
		return value;
	}

	/**
	 * Fetches the map or schedule URL for the route with 500/2500 ms timeouts; returns "" on an
	 * exception.
	 */
	public static String getRouteMapUrl(String routeid,String routename,String type)					
	{
		try {
			String token=getCommonParams();
			String szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"yy*getRouteMapOrScheduleUrl"+getVersionPath()+"?routeid=");
			return fetchString(szURL+routeid+"&type="+type+"&routename="+routename+token,500,2500);
		}catch (Exception e) {
			
		}
		return "";
	}
	
	public static void setAsyncEnabled(boolean b) { 
		asyncEnabled=b;
	}
	/**
	 * isSchedule switches to the schedule-with-link endpoint; otherwise the frequency endpoint is
	 * asked for the schedule. Returns "" on an exception.
	 */
	public static String getFrequencyHk(String routeid, boolean isSchedule) { 
		try {
			String token=getCommonParams();
			String szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getBusFrequency2"+getVersionPath()+"?routeid=" +URLEncoder.encode(routeid)+token+"&gethkschedule=1");
			
			if (isSchedule)
			{
				szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getHKScheduleWithLink"+getVersionPath()+"?routeid=" +URLEncoder.encode(routeid)+token);
			}
			return fetchStringDefault(szURL);
		}catch (Exception e) {
			
		}
		return "";
	}

	public static boolean downloadFareZip(String downdir,String downFolder,int timeOut)
{
	return downloadDiffZip(downdir, downFolder, timeOut);
}	
	/**
	 * Returns the code of the first entry in that direction with exactly that sequence, or null.
	 */
	private static String findStopCode(ArrayList tmpListRoute, String dir, int seqOff) {
		int size=tmpListRoute.size();
		for (int j = 0; j < size; j++) {
			RouteEntry fReal=(RouteEntry) tmpListRoute.get(j);
			if (fReal.direction.equals(dir))
			{
				if (fReal.seq==seqOff)
				{
					return fReal.code;
				}
			}
		}
		return null;
	}

	/**
	 * Runs a BooleanDownloadTask on a single-thread pool and waits for it. A task error gives
	 * null, not false, so callers must not unbox it outside a try.
	 */
	private static Boolean downloadFileThreaded(String url,String saveFilePath,int time)
	{
	     ExecutorService executor = Executors.newFixedThreadPool(1);
	     Future future = executor.submit(new BooleanDownloadTask(url, saveFilePath, time));
	     Boolean result=null;
	     try {
	    	result = (Boolean) future.get();
	     } catch (Exception e) {
	         e.printStackTrace();
	     }
	     executor.shutdown();
	     return result;
	}
	
	/**
	 * Matches codes that start with the given text followed by "_", so "AB" matches "AB_1" but not
	 * "ABC_1". Returns the first match in the direction or null.
	 */
	private static String findStopCodeByPrefix(ArrayList tmpListRoute, String dir, String seqOffString) {
		String prefix=seqOffString+"_";
		int size=tmpListRoute.size();
		for (int j = 0; j < size; j++) {
			RouteEntry fReal=(RouteEntry) tmpListRoute.get(j);
			if (fReal.direction.equals(dir))
			{
				if (fReal.code.startsWith(prefix))
				{
					return fReal.code;
				}
			}
		}
		return null;
	}

	public static String getBasePath()
	{
		return decodePathPart(basePathCode);
	}

	/**
	 * Returns the time recorded at seq when present. Otherwise keys are sorted with
	 * TimeKeyComparator and the walk stops at the first key above seq. With no earlier key and a
	 * gap of at most 4, that key's time is shifted by seq-key. With an earlier key at most 5
	 * below, the time is interpolated. Otherwise an existing time with "E" appended is returned.
	 */
	public static String pickArrival(HashMap map, int seq) {		//seq : Real Seq
		String lowPic="";
		String val;
		try {
			if (debugLog)
			{
				System.out.println("New Schedule");
				Set kk=map.keySet();
				for (Object k1:kk)
				{
					System.out.println(k1+" "+(String)map.get(k1));
				}
			}
			val=(String)map.get(seq);
		}catch (Exception e) {
			return lowPic;
		}
		if (val!=null)
			return val;
		try {
			Set keySet = map.keySet();
			ArrayList list=new ArrayList(keySet);
			Collections.sort(list, new TimeKeyComparator());
			String lowTime="";
			
			int prevSeq=-1;
			int size=list.size();
			for (int i = 0; i < size; i++) {
				Integer key=(Integer) list.get(i);
				String keyTime=(String) map.get(key);
				if (key<=seq)
				{
					prevSeq=key;
					lowTime=keyTime;
					continue;
				}
				if (lowTime.isEmpty())
				{
					if (key-seq<=4)
					{
						return CodeBuilder.shiftLabel(keyTime, seq-key);
					}
				}
				else
				{
					if (key-prevSeq<=5)
					{
						// Integer division: example prev 3, next 5, gap G from timeGap, seq 4
						// gives a shift of (4-3)*(G/2) from the earlier time.
						int spd=CodeBuilder.timeGap(lowTime, keyTime)/(key-prevSeq);
						return CodeBuilder.shiftLabel(lowTime, (seq-prevSeq)*spd);
					}
				}
				break;
			}
			if (list.size()>0)
			{
				// seq below the first key uses the first key's time, and above the last key uses
				// the last key's time, both marked "E".
				if (seq<(Integer)list.get(0))
					return (String) map.get(list.get(0))+"E";
				else if (seq<=(Integer)list.get(list.size()-1))
				{
					int size2=list.size();
					for (int i = 0; i < size2; i++) {
						Integer key=(Integer) list.get(i);
						if (seq>key)
						{
							return (String) map.get(key)+"E";
						}
					}
					return val;
				}
				else
				{
					return (String) map.get(list.get(list.size()-1))+"E";
				}
			}
			return val;
		}catch (Exception e) {
		}
		return val;
	}
	/**
	 * 8000 ms for both timings, plain text.
	 */
	public static String fetchStringDefault(String link)
	{
		return runWithTimeout(link,8000,8000,false);
	}
	public static String parseMessage(JSONObject jj, int servertype, String language) {
		return getMessageText(jj,servertype,language);
	}

	/**
	 * An English lang, or any lang containing "en", uses the "picen" folder; others use "pic". A
	 * null path or lang gives null.
	 */
	public static String getPicUrl(String pathAndFilename,String lang)					
	{
		if (pathAndFilename==null)
			return null;
		try {
			String d;
			if (lang.toLowerCase().contains("en"))    //english
				d="en";
			else
				d="";
			
			String strURL=buildRouteBase(SystemInfo.baseUrl()+"pic"+d+"yy*");
			return strURL+pathAndFilename;
		}catch (Exception e) {
			
		}
		return null;
	}
	
	public static HashMap getFare(String citycode,String src,String routeid) {
		return parseFareTable(citycode,src,routeid);
	}

	/**
	 * Parses the object form of the fare answer into stop id mapped to a list of distinct
	 * "f1_f2_f3_travel" strings. Underscores inside values are turned into spaces first so "_"
	 * only separates fields. An empty travel becomes "@": f1 "20", f2 "18", f3 "10" and no travel
	 * give "20_18_10_@". The keys "srclist" and "header" share this map with the stop ids.
	 */
	private static HashMap parseFareTable(String citycode, String src, String routeid) {
		HashMap fareList=new HashMap();
		try {
			String tmp="";
			String token=getCommonParams();
			String szURL=buildRouteBase(SystemInfo.baseUrl() +getBasePath()+"zz*getMRTFare"+getVersionPath()+"?citycode=" +citycode+"&src=" +URLEncoder.encode(src)+"&dstrouteid="+routeid+"&version=2.0"+token);
			if (debugLog)
				System.out.println(szURL);
			tmp=fetchStringDefault(szURL);
			if (tmp!=null)
			{
				JSONObject jj=new JSONObject(tmp);
				JSONArray faresList=jj.getJSONArray("fare");
				for (int i = 0; i < faresList.length(); i++) 
				{
					JSONObject jj2=faresList.getJSONObject(i);
					String stopId=jj2.getString("stopid");
					
					String f1=jj2.get("f1").toString().replace("_", " ");
					String f2=jj2.get("f2").toString().replace("_", " ");
					String f3=jj2.get("f3").toString().replace("_", " ");
					String fr=jj2.get("travel").toString().replace("_", " ");
					if (fr.isEmpty())
						fr="@";
					String ffff=f1+"_"+f2+"_"+f3+"_"+fr;
					
					ArrayList fareList2=(ArrayList) fareList.get(stopId);
					if (fareList2==null)
					{
						fareList2=new ArrayList();
						fareList2.add(ffff);
						fareList.put(stopId, fareList2);
					}else
					{
						if (!fareList2.contains(ffff))
						{
							fareList2.add(ffff);
						}
					}
				}
				
				try {
					JSONArray ja=jj.getJSONArray("srclist");
					ArrayList list=new ArrayList();
					for (int i = 0; i < ja.length(); i++) 
					{
						list.add(ja.getString(i));
					}
					if (list.size()>0)
						fareList.put("srclist",list);
				}catch (Exception e) {
					
				}
				
				// Unlike srclist, a missing header throws to the outer catch, but the fares
				// already added stay in the map.
				JSONArray ja=jj.getJSONArray("header");
				ArrayList list=new ArrayList();
				for (int i = 0; i < ja.length(); i++) 
				{
					list.add(ja.getString(i));
				}
				if (list.size()>0)
					fareList.put("header",list);
			}
			
		}catch (Exception e) {
			
		}
		return fareList;
	}

	public static HashMap buildStopMap(String routeid, ArrayList tmpListRoute, JSONArray rLastBus, int MinSeq,HashMap routeLastbus)
	{
		return buildDirectionMap(routeid,tmpListRoute,rLastBus,MinSeq,routeLastbus);
	}
	
	/**
	 * Makes up to tries attempts and follows one 301/302 through a recursive call with -1. A 409
	 * turns on the cookie and repeats without counting an attempt. The body is unzipped when
	 * marked gzip and returned as raw bytes, or null on failure.
	 */
	private static byte[] downloadBytes(String link,int connectTimeout,int readTimeout,int tries)
	{
		byte[] strResponse=null;
		HttpURLConnection conn =null;
		// -1 marks a followed redirect: a single try without further redirects
		int retry=tries==-1 ? 1 : tries;
		int i=0;
		
		while (i < retry) {
			int ndata = (int)(Math.random()*10000);
			try {
				
				if (debugLog)
					System.out.println("[BUS] Downloading ...." + link);

				AppLogger.log("[HTTPSDOWNLOAD ID#"+ndata+"] "+connectTimeout+" "+readTimeout+" "+link);
				URL url1 = new URL(link);
				
				initSslContext();				
				conn= (HttpURLConnection) url1.openConnection();
				if (connectTimeout!=0)
					conn.setConnectTimeout(connectTimeout);
				if (readTimeout!=0)
					conn.setReadTimeout(readTimeout);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept-Encoding","gzip");
				conn.setRequestProperty("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36");
				if (cookieRequired)
					conn.setRequestProperty("Cookie", "humans_21909=1");
				int httpCode=conn.getResponseCode();
				if (tries!=-1 && (httpCode == HttpURLConnection.HTTP_MOVED_TEMP || httpCode == HttpURLConnection.HTTP_MOVED_PERM)) 
				{
					String newlink = conn.getHeaderField("Location");
					if (newlink!=null)
					{
						return downloadBytes(newlink,connectTimeout,readTimeout,-1);
					}
				}				
				else if (!cookieRequired && httpCode == 409 ) 
				{
					cookieRequired=true;
					conn.disconnect();
					continue;
				}
				else if (httpCode == HttpURLConnection.HTTP_OK) 
				{

					InputStream is =conn.getInputStream();
					String contentEncoding=conn.getContentEncoding();

					GZIPInputStream dis=null;
					if (contentEncoding!=null && "gzip".equals(contentEncoding))
						dis= new GZIPInputStream(is);


                    ByteArrayOutputStream bo=new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024*8];// 8 * 1024
                    int size=0;
                    
                    if (dis==null)
                    {
                    	while ((size=is.read(buffer))>0)
                    		bo.write(buffer, 0, size);
                    }else
                    {
	                    while ((size=dis.read(buffer))>0)
	                    {
	                    	bo.write(buffer, 0, size);
	                    }
                    }
	                strResponse=bo.toByteArray();
				   
                    bo.close();
                    if (dis!=null)
                    	dis.close();
                    is.close();
				}
				else {
			    	if (debugLog)
			    		System.out.println("No file to download. Server replied HTTP code: " );
				}
				conn.disconnect();
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			catch (Exception e) {}
			if (strResponse!=null)
				break;
			AppLogger.log("[HTTPSRESULT ID#"+ndata+"] Failed!!");
			if (++i == retry)
				break;
		}
		return strResponse;
	}

	public static String getRealtimeMessage(String citycode)
	{
		try {
			String msg=(String) routeMessageCache.get(citycode);
			if (msg==null)
			{
				msg=queryDbText("<s> messagetw from realtimemsg where citycode='"+citycode+"'",-1,"&format=1");
				if (msg!=null)
					routeMessageCache.put(citycode, msg);
			}
			return msg;
		}catch (Exception e) {
		}
		return null;
	}

	/**
	 * True when any stop entry has s equal to 1 and t equal to "lastbus"; a parse error stops the
	 * scan with false.
	 */
	private static boolean hasLastBus(JSONArray stops)
	{
		try {
			for (int i = 0; i < stops.length(); i++) {
				JSONObject jj=stops.getJSONObject(i);
				if (jj.getInt("s")==1 && jj.getString("t").equals("lastbus"))
					return true;
			}
		}catch (Exception e) {
		}
		return false;
	}

	/**
	 * Same single-thread pattern; the POST is done by PostTask and an error gives null.
	 */
	private static String postDataThreaded(String url,int connectTimeout,int readTimeout,String postData,String contentType)
	{
	     ExecutorService executor = Executors.newFixedThreadPool(1);
	     Future future = executor.submit(new PostTask(url,connectTimeout,readTimeout,postData,contentType));
	     String result;
	     try {
	    	result = (String) future.get();
	     } catch (Exception e) {
	         e.printStackTrace();
	         result=null;
	     }
	     executor.shutdown();
	     return result;
	}

	/**
	 * Same single-thread pattern using CompressedFetchTask with the given compression mode.
	 */
	private static String fetchCompressedThreaded(String url,int connectTimeout,int readTimeout,int doCompress)
	{
	     ExecutorService executor = Executors.newFixedThreadPool(1);
	     Future future = executor.submit(new CompressedFetchTask(url,connectTimeout,readTimeout,doCompress));
	     String result=null;
	     try {
	    	result = (String) future.get();
	     } catch (Exception e) {
	     }
	     executor.shutdown();
	     return result;
	}

	public static String fetchStringOrZip(String link,int connectTimeout,int readTimeout,boolean zipped)
	{
		return runWithTimeout(link,connectTimeout,readTimeout,zipped);
	}

	/**
	 * noCache adds the current epoch milliseconds as ts so every URL differs and no earlier answer
	 * is reused.
	 */
	public static String queryDbRaw(String sql,int queryType,String remark,boolean noCache)
	{
		try {
			String token=getCommonParams();
			String ts="";
			if (noCache)
				ts="&ts="+new Date().getTime();
			String rUrl;
			if (queryType!=-1)
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.serverUrl(queryType) +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+remark+token+ts;
			}else
			{
				rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getdb"+getVersionPath())+"?sql=" +URLEncoder.encode(sql)+remark+token+ts;
			}
			return ConfigStore.downloadWithTimeout(rUrl, retryCount, 16000);
		}catch (Exception e) {
		}
		return null;
	}

	/**
	 * Returns plate mapped to direction mapped to trip start times, from rows ordered by plate and
	 * time, with row 0 skipped. A new plate, a new direction or a drop in sequence starts a trip.
	 * While the bus stays at that first sequence, the stored time moves to the latest row, so the
	 * departure time is recorded. Example: A/0 seq 1 at 06:00, seq 1 at 06:05, seq 2 at 06:10
	 * gives ["06:05"].
	 */
	public static HashMap getPlateRunTimes(String routeid,String gpsdate)
	{
		HashMap plateTimes=new HashMap();
		try {
			JSONObject jj=queryDb("<s> platenum,direction,gpstime,seq from carinforealtime where routeid='"+routeid+"' and gpsdate='"+gpsdate+"' order by platenum,gpstime",-1);
			if (jj!=null)
			{
				JSONArray rows=jj.getJSONArray("result");
				String pnum="";
				int prevSeq=-1;
				String dir="";
				boolean tripStart=false;
				for (int i = 1; i < rows.length(); i++) {
					JSONArray data=rows.getJSONObject(i).getJSONArray("data");
					String plate=data.getString(0);
					String direction=data.getString(1);
					String gpstime=data.getString(2);
					int seq=Integer.parseInt(data.getString(3));
					if (tripStart && plate.equals(pnum) && direction.equals(dir) && seq==prevSeq)
					{
						// still at the first stop of the trip: keep the latest departure time
						HashMap dirMap=(HashMap) plateTimes.get(plate);
						if (dirMap!=null)
						{
							ArrayList times=(ArrayList) dirMap.get(direction);
							if (times!=null && times.size()>0)
								times.set(times.size()-1, gpstime);
						}
					}
					else if (prevSeq!=-1 && prevSeq>seq || !plate.equals(pnum) || !direction.equals(dir))
					{
						HashMap dirMap=(HashMap) plateTimes.get(plate);
						if (dirMap==null)
						{
							dirMap=new HashMap();
							ArrayList times=new ArrayList();
							times.add(gpstime);
							dirMap.put(direction, times);
							plateTimes.put(plate, dirMap);
						}else
						{
							ArrayList times=(ArrayList) dirMap.get(direction);
							if (times==null)
							{
								times=new ArrayList();
								times.add(gpstime);
								dirMap.put(direction, times);
							}else
								times.add(gpstime);
						}
						tripStart=true;
					}
					else
						tripStart=false;
					prevSeq=seq;
					pnum=plate;
					dir=direction;
				}
				return plateTimes;
			}
		}catch (Exception e) {
		}
		return plateTimes;
	}

	/**
	 * Options holding withversion, curtimeonly or withrouteid add those flags plus an
	 * epoch-millisecond ts. Otherwise options is read as "highlight@extra". A null download gives
	 * "". For a single route without withrouteid, the array is formatted by formatTimetable, and a
	 * bad array gives "". Otherwise the raw text is returned.
	 */
	public static String getStopSchedule(String routeid,String direction,String stopid,int stopseq,int minD1Seq,int retry,String pname,int columns,String options)
	{
		String highlight=options;
		String encRouteid=URLEncoder.encode(routeid);
		String encStopid=URLEncoder.encode(stopid);
		String test=testDbEnabled ? "&testdb=1" : "";
		String token=getCommonParams();
		String withVersion;
		String curTimeOnly;
		String withRouteid;
		String ts;
		String extra;
		if (options!=null)
		{
			boolean flagged;
			if (options.contains("withversion"))
			{
				withVersion="&withversion=1";
				flagged=true;
			}else
			{
				withVersion="";
				flagged=false;
			}
			if (options.contains("curtimeonly"))
			{
				curTimeOnly="&curtimeonly=1";
				flagged=true;
			}else
				curTimeOnly="";
			if (options.contains("withrouteid"))
			{
				withRouteid="&withrouteid=1";
				flagged=true;
			}else
				withRouteid="";
			if (flagged)
				ts="&ts="+new Date().getTime();
			else
				ts="";
			if (!flagged)
			{
				// "highlight@extra": the time to highlight and extra query text
				String info[]=options.split("@");
				extra=info.length>1 ? info[1] : "";
				highlight=info[0];
				if (highlight.isEmpty())
					highlight=null;
			}else
				extra="";
		}else
		{
			withVersion="";
			ts="";
			extra="";
			curTimeOnly="";
			withRouteid="";
		}
		String text=ConfigStore.download(ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getBusStopSchedule"+getVersionPath())+"?routeid="+encRouteid+"&stopid="+encStopid+"&direction="+direction+"&stopseq="+stopseq+"&mind1seq="+minD1Seq+"&pname="+pname+test+token+extra+withVersion+curTimeOnly+withRouteid+ts, retry);
		if (text==null)
			return "";
		if (withRouteid.isEmpty() && routeid.split(",").length<=1)
		{
			JSONArray ja=null;
			try {
				ja=new JSONArray(text);
			}catch (Exception e) {
			}
			if (ja==null)
				return "";
			return formatTimetable(routeid, ja, columns, highlight);
		}
		return text;
	}

	/**
	 * Same as getScheduleByRoutes but asks for the full trip.
	 */
	public static JSONArray getFullTripSchedule(String[] routeidlist)
	{
		return requestSchedule(routeidlist,null,null,null,null,getTimeParam(),"2");
	}

	/**
	 * Each round starts five ServerParamTask calls on numbered hosts, indices 0-4 then 5-9, each
	 * told its slot in serverTimes. It waits for all five and keeps the non-empty answer with the
	 * smallest slot time. With no usable answer the second round runs. After both fail, an empty
	 * JSONObject is returned.
	 */
	private static JSONObject getMultiServerDataImpl(String citycode,String version, String serialNo, int serverType, ArrayList<String> cityIdList, ArrayList<String> cityList, String sn, String pname, boolean withTs,String fontType,String rl,String rt)
	{
		JSONObject result=null;
		int round=0;
		while (round<2)
		{
			try {
				long timeStart=System.currentTimeMillis();
				ExecutorService executor=Executors.newFixedThreadPool(5);
				ArrayList<Future> futures=new ArrayList<Future>();
				serverTimes=new int[5];
				int first=round*5;
				for (int i = first; i < (round+1)*5; i++) {
					// Index 0 uses the unnumbered host; index i uses the number i+1.
					String server="calretro"+(i==0 ? "" : (i+1)+"")+"xx*techyy*";
					futures.add(executor.submit(new ServerParamTask(server,citycode,version,serialNo,serverType,cityIdList,cityList,sn,pname,withTs,fontType,rl,rt,i-first)));
				}
				// keep the fastest non-empty answer
				int minServer=-1;
				int minTime=9999999;
				JSONObject minObj=null;
				for (int i = 0; i < 5; i++) {
					try {
						JSONObject jj=(JSONObject) futures.get(i).get();
						if (debugLog)
							System.out.println("Thread "+i+" : "+serverTimes[i]+" ms");
						// An answer of "{}" counts as no answer.
						if (jj!=null && !jj.toString().equals("{}") && serverTimes[i]<minTime)
						{
							if (debugLog)
								System.out.println("Correct Server !!! "+i);
							minTime=serverTimes[i];
							minServer=i;
							minObj=jj;
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (minObj!=null)
				{
					if (debugLog)
					{
						System.out.println("minServer: "+minServer+" minTime: "+minTime);
						System.out.println("MinObj: "+minObj);
					}
					result=minObj;
				}
				executor.shutdown();
				long timeEnd=System.currentTimeMillis();
				if (debugLog)
					System.out.println("MultiThread download takes "+(timeEnd-timeStart)+" ms");
				if (minObj==null)
				{
					round++;
					continue;
				}
				break;
			}catch (Exception e) {
				e.printStackTrace();
				break;
			}catch (Throwable e) {
				break;
			}
		}
		return result==null ? new JSONObject() : result;
	}

	/**
	 * Sends the city, package, optional comment and id, the local "HH:mm", serial, sequence and
	 * version. The comment is URL-encoded. Returns "" on an exception, or the fetch result, which
	 * may be null.
	 */
	public static String sendFeedback(String citycode,String id,String comment,String pname,String serial,int feedbackSeq,String version)
	{
		try {
			String szComment=comment==null ? "" : "&comment="+URLEncoder.encode(comment);
			String szId=id==null ? "" : "&id="+id;
			String szSerial="&serial="+(serial==null ? "" : serial);
			Date d=new Date();
			String szTime="&tt="+String.format("%02d", d.getHours())+":"+String.format("%02d", d.getMinutes());
			String szPname="&pname="+pname;
			String szSeq="&feedbackseq="+feedbackSeq;
			String szVersion="&version="+version;
			String token=getCommonParams();
			String rUrl=ConfigStore.resolveUrl(SystemInfo.baseUrl() +getBasePath()+"zz*getFeedback"+getVersionPath())+"?citycode="+citycode+szPname+szComment+szId+szTime+szSerial+szSeq+szVersion+token;
			return fetchStringDefault(rUrl);
		}catch (Exception e) {
		}
		return "";
	}

	/**
	 * Installs a default-initialised TLS socket factory once for all HttpsURLConnection instances
	 * and then marks sslTrusted. A failure leaves the flag false, so the next call tries again.
	 */
	public static void initSslContext()
	{
		if (sslTrusted)
			return;
		AppLogger.log("TrustAllHosts");
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			sslTrusted=true;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * columns -1 returns the times joined by commas. Otherwise it builds HTML with a header, times
	 * separated by em-spaces and a line break after every columns entries. Without highlight, past
	 * times are grey, the first upcoming time is red and later ones blue. With highlight, only the
	 * equal time is red. An error returns the joined text, which is "" on this path.
	 */
	public static String formatTimetable(String routeid,JSONArray times,int columns,String highlight)
	{
		String joined="";
		try {
			if (columns==-1)
			{
				for (int i = 0; i < times.length(); i++) {
					if (!joined.isEmpty())
						joined+=",";
					joined+=times.getString(i);
				}
				return joined;
			}
			Date date=new Date();
			String now=String.format("%02d", date.getHours())+":"+String.format("%02d", date.getMinutes());
			// Routes starting with "lon" or "edb" compare against the time in the Europe/London
			// zone; others use device local time.
			if (routeid.startsWith("lon") || routeid.startsWith("edb"))
			{
				DateFormat df=new SimpleDateFormat("HH:mm");
				df.setTimeZone(TimeZone.getTimeZone("Europe/London"));
				now=df.format(date);
			}
			StringBuilder sb=new StringBuilder();
			sb.append("<font color=#ff0000><u><b>Timetables</b></u></font><br>");
			boolean first=true;
			int col=0;
			for (int i = 0; i < times.length(); i++) {
				if (col>0)
					sb.append("&emsp;");
				String time=times.getString(i);
				String item;
				if (highlight==null)
				{
					// Zero-padded "HH:mm" strings compare correctly as text, so "09:05" is before
					// "10:00".
					if (time.compareTo(now)>=0)
					{
						if (first)
						{
							item="<font color=#ff0000>"+time+"</font>";
							first=false;
						}else
							item="<font color=#0000ff>"+time+"</font>";
					}else
						item="<font color=#888888>"+time+"</font>";
				}
				else if (!highlight.equals(time))
					item="<font color=#0000ff>"+time+"</font>";
				else
					item="<font color=#ff0000>"+time+"</font>";
				sb.append(item);
				// columns 0 never matches after the increment, so no line breaks are added.
				if (++col==columns)
				{
					sb.append("<br>");
					col=0;
				}
			}
			return sb.toString();
		}catch (Exception e) {
			return joined;
		}
	}
}
