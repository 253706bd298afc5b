/*
 * A Callable that runs one fetch on its RouteFetcher with the "ttc" source and the stored route
 * code, mode and extras map, passing null for the two remaining arguments.
 */
package app.bus;

import java.util.HashMap;
import java.util.concurrent.Callable;

class TtcFetchTask implements Callable
{
	final RouteFetcher owner;
	String routeCode;
	HashMap extras;
	String mode;

	public TtcFetchTask(RouteFetcher routefetcher, String code, String fetchMode, HashMap extraMap)
	{
		owner = routefetcher;
		routeCode = code;
		mode = fetchMode;
		extras = extraMap;
	}

	public Integer fetch()
	{
		owner.fetchWithMode(routeCode, null, null, "ttc", mode, extras);
		// Returns 1 on normal completion whatever fetchWithMode does; if it throws, the exception
		// propagates out of call instead.
		return Integer.valueOf(1);
	}

	@Override
	public Object call()
	{
		return fetch();
	}
}
