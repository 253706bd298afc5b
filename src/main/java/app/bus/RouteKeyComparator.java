/*
 * A comparator for string keys that compares only the part before the first "##". Parts containing
 * a colon compare as text among themselves, while colon-free parts compare as decimal integers.
 */
package app.bus;

import java.util.Comparator;

class RouteKeyComparator implements Comparator
{

	// Keys containing ':' sort after plain numeric keys; numeric keys compare by value
	public int compareKeys(String key1, String key2)
	{
		// Example: "12##x" against "3##y" compares 12 with 3 and returns 1, even though text order
		// would put "12" first.
		String s1 = key1.split("##")[0];
		String s2 = key2.split("##")[0];
		if (s1.contains(":") && !s2.contains(":"))
		{
			return 1;
		}
		else if (!s1.contains(":") && s2.contains(":"))
		{
			return -1;
		}
		else if (s1.contains(":") && s2.contains(":"))
		{
			return s1.compareTo(s2);
		}
		try
		{
			int n1 = Integer.parseInt(s1);
			int n2 = Integer.parseInt(s2);
			if (n1 < n2)
				return -1;
			if (n1 > n2)
				return 1;
		}
		
		catch (Exception e)
		{}
		
		// The keys count as equal when either colon-free part is not an integer, or when both
		// parse to the same number; for example, "abc" against "7" gives 0.
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareKeys((String) o1, (String) o2);
	}
}
