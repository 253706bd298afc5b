/*
 * Compares strings with String.compareTo, giving case-sensitive UTF-16 code-unit order; a null or
 * non-String argument throws.
 */
package app.bus;

import java.util.Comparator;

class TextComparator implements Comparator
{
	final CacheStore owner;

	TextComparator(CacheStore cachestore)
	{
		owner = cachestore;
	}

	public int compareStrings(String s1, String s2)
	{
		return s1.compareTo(s2);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareStrings((String) o1, (String) o2);
	}
}
