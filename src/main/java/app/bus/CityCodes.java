package app.bus;

import java.util.HashSet;
import java.util.regex.Pattern;

/**
 * cityNames, cityCodes and flags are parallel arrays of 100 entries matched by index, so an entry
 * must be added, moved or removed in all three together. Names repeat ("washington" three times,
 * "newyork" twice), so a name alone does not identify one entry.
 */
public abstract class CityCodes {
	
static String[] cityNames = { "vienna","paris","sydney","rome","berlin","helsingin","ireland","chicago","milan","perth",
		"madrid","manchester","budapest","melbourne","praha","nycbronx","nycbrook","nycmanhattan","nycqueens",
		"nycstaten","nycbus","newyork","washington","phonex","washington","rogaland","warzhawa","brussel","barcelona",
		"saintpetersburg","ottawa","qubec","montreal","prahapid","hamburger","munich","toulouse","leipzig","dublin",
		"irish","seattle","austin","houston","dallas","atlanta","wellington","vancouver","boston","portland","denver",
		"twincities","dubai","washington","washingtonrail","yorkregion","sandiego","miami","barcelonaamb",
		"dublin2","portland2","kingcounty","community","toronto","losangel","losangelrail","honolulu","maryland",
		"marylandrta","lasvegas","sfregion","labus","larail","newyork","ottawa2",
		"kansas","septabus","septarail","denveroutride","bustang","torontog",
		"newyorkraill","newyorkrailm","saintlouis","jacksonville","milwaukee",
		"adelaide","southqueensland","canberra","madison","indianapolis","columbus","pittsburgh",
		"maljohor","malktmb","malkualabus","malkualarail","malmrt","malkuantan","malpenang",
		"brussel2"
		};

/**
 * Every code appears once; "washington" at index 22 maps to "wdc" and at index 24 to "wdt". Codes
 * nyc1 to nyc6 are four characters long.
 */
public static String[] cityCodes = { "vie","par","syd","rom","ber",
"hel","ire","cta","mil","per",
"mad","man","bud","mel","pra",
"nyc1","nyc2","nyc3","nyc4","nyc5","nyc6","nyc","wdc","pho","wdt",
"rog","war","bru","bar","spb",
"oct","qbc","mtr","pid","ham",
"mun","tou","lpz","dub","iri",
"sea","aus","hou","dal","atl",
"wel","vcv","bos","ptl","den","twc","dba",
"wd2","wt2","yrt","sde","mmi","amb","dbn","pt2",
"kic","com","ttc","los","lat","hon",
"mar","rta","las","sfr",
"lab","lar","ny2",
"oc2","kan","stb","str","dno","dbt","ttg",
"nyl","nym","stl","jta","mwk", "ade",
"seq", "can", "mds", "inp", "clb", "psb",
"mjo", "mkm", "mkb", "mkr", "mmr", "mkt", "mpn",
"br2" 
};
	
/**
 * One boxed value per entry, in cityNames order; each trailing comment names its entry.
 */
public static Boolean[] flags = {false, //vienna
		false,//paris
		true, //sydney
		false,//rome
		false,//berlin
		false,//helsingin
		true, //ireland
		true, //chicago
		false,//milan
		false,//perth
		false,//madrid
		false,//manchester
		false,//budapest
		false,//melbourne
		false,//praha
		true, //nycbronx
		true, //nycbrook
		true, //nycmanhattan
		true, //nycqueens
		true, //nycstaten
		true, //nycbus
		true, //newyork
		true, //washington
		false,//phonex
		true, //washington
		false,//rogaland
		false,//warzhawa
		true, //brussel
		true, //barcelona
		false, //saintpetersburg
		true, //ottawa
		false, //qubec
		false, //montreal
		false, //prahapid
		false, //hamburger
		false, //munich
		false, //toulouse
		false, //leipzig
		false, //dublin
		false, //irish
		false, //seattle
		false, //austin
		false, //houston
		false, //dallas
		false, //atlanta
		false, //wellington
		false, //vancouver
		false, //boston
		true, //portland
		false, //denver
		false, //twincities
		false, //dubai
		false, //washington
		false, //washingtonrail 
		false, //yorkregion 
		false, //sandiego 
		false, //miami
		false, //barcelonaamb 
		false, //dublin2 
		false, //portland2 
		false, //kingcounty
		false, //community
		true, //toronto 
		true, //losangel
		true, //losangelrail
		true, //honolulu
		false, //maryland
		false, //marylandrta
		false, //lasvegas
		false, //sfregion
		false, //labus
		false, //larail
		false, //newyork
		false, //ottawa2 
		false, //kansas
		false, //septabus
		false, //septarail
		false, //denveroutride
		false,  //bustang
		false, //torontog 
		false, //newyorkraill
		false, //newyorkrailm
		false, //saintlouis 
		false, //jacksonville
		false, //milwaukee
		false, //adelaide
		false, //southqueensland 
		false, //canberra
		false, //madison
		false,  //indianapolis 
		false,   //columbus 
		false,   //pittsburgh
		false, //maljohor 
		false, //malktmb 
		false, //malkualabus
		false, //malkualarail 
		false, //malmrt 
		false, //malkuantan
		false, //malpenang
		false //brussel2
	};
	
/**
 * The list isKnownCode scans. Every entry also occurs in cityCodes. Order carries no meaning.
 */
public static String[] codes = new String[] {
		"aus",
		"hou",
		"vcv",
		"bos",		
		"den",
		"twc",
		"dba",
		"wd2",
		"yrt",
		"sde",
		"mmi",
		"amb",		
		"rom",
		"pt2",
		"pho",
		"sea",
		"kic",       
		"com", 
		"mtr",
		"hon",
		"mar",
		"rta",
		"las",
		"lab", 
		"lar", 
		"ny2",
		"ttg",
		"nyl",
		"nym",
		"jta",
		"mwk",
		"ade",
		"seq", 
		"can",
		"mds",
		"inp",
		"clb",
		"psb",		
		"oc2"		
};

/**
 * Each find() yields one CSV field. Group 1 is the separator before it (comma, line break or start
 * of input). Group 2 is the field, with any quotes kept. It is null for an empty field, as in the
 * middle of "a,,b".
 */
static Pattern csvPattern = Pattern.compile("(,|\r?\n|^)([^\",\r\n]+|\"(?:[^\"]|\"\")*\")?");

private static String dbUser = "app_user";

private static String dbPassword = "<db-password>";

private static String dbPort = "3306";
private static String dbHost = "127.0.0.1";

/**
 * Splits each run of two or more ASCII letters into its first letter and the rest.
 */
static Pattern	capitalizedWordPattern = Pattern
.compile("([a-zA-Z])([a-zA-Z]+)", Pattern.CASE_INSENSITIVE);

/**
 * Process-wide raw sets shared by every caller; HashSet does no locking itself.
 */
public static HashSet seenIds = new HashSet();

public static HashSet seenNames = new HashSet();

// prueft, ob die ersten drei Zeichen des Codes in codes[] enthalten sind
public static boolean isKnownCode(String lunrCode) { 
	// A null code or one under three characters throws here and yields false.
	try {
		// Only the case-sensitive prefix counts: "aus7" gives true, "AUS7" false.
		String cityCode = lunrCode.substring(0, 3);
		
		for (int i = 0; i < codes.length; i++) {
			if (cityCode.equals(codes[i])) {
				return true;
			}
		}
	} catch (Exception ex) {
	}
	
	return false;
}
}
