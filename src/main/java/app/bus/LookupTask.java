/*
 * A Callable that takes one fare route and one record id. It loads every route of that fare route
 * through the owning CacheStore and appends the matching VehicleRecord to the caller's report
 * list. It then returns the RouteDb entry for the same pair. The report list belongs to the caller
 * and is written from whichever thread runs call().
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import store.RouteDb;

class LookupTask implements Callable
{

	final CacheStore owner;
	String fare_route;
	String name;
	ArrayList report;

	public LookupTask(CacheStore cachestore, String route, String id, ArrayList list)
	{
		owner = cachestore;
		fare_route = route;
		name = id;
		report = list;
	}

	public HashMap lookup()
	{
		ArrayList allroutes = new ArrayList();
		// Records are loaded into a local list, and only the matching one is copied to report.
		owner.loadRoutesInto(fare_route, "ALL", "ALL", true, allroutes);
		for (Object o : allroutes)
		{
			VehicleRecord r = (VehicleRecord) o;
			if (r.id.equals(name))
			{
				report.add(r);
				// Stops at the first record whose id matches, so at most one record is added even
				// if ids repeat.
				break;
			}
		}

		HashMap n = RouteDb.getEntry(fare_route, name);
		// A missing entry becomes a new empty map, so callers always get a non-null map.
		return (n != null) ? n : new HashMap();
	}

	@Override
	public Object call()
	{
		return lookup();
	}
}
