/*
 * Orders RouteRecords by seq and then by index, both ascending, and returns 0 only when both
 * fields are equal. For example, seq 2 index 9 sorts before seq 3 index 0, because seq decides
 * first.
 */
package app.bus;

import java.util.Comparator;

class RecordComparator implements Comparator
{

	final RouteFetcher owner;

	RecordComparator(RouteFetcher routefetcher)
	{
		owner = routefetcher;
	}

	public int compareRecords(RouteRecord first, RouteRecord second)
	{
		// Uses explicit comparisons rather than subtraction, so large values of opposite sign
		// cannot overflow the result.
		if (first.seq < second.seq)
			return -1;
		if (first.seq > second.seq)
		{
			return 1;
		}
		if (first.index < second.index)
			return -1;
		if (first.index > second.index)
			return 1;
		return 0;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareRecords((RouteRecord) o1, (RouteRecord) o2);
	}
}
