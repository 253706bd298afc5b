/*
 * Compares two strings with String.compareTo, so the order is case-sensitive and by UTF-16 code
 * unit; a null or non-String argument throws.
 */
package app.bus;

import java.util.Comparator;

class LexicalComparator implements Comparator
{

	final CacheStore owner;

	LexicalComparator(CacheStore cachestore)
	{
		owner = cachestore;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareStrings((String) o1, (String) o2);
	}

	public int compareStrings(String s1, String s2)
	{
		return s1.compareTo(s2);
	}
}
