/*
 * A Callable whose call() returns RouteFetcher.loadRouteList for the query text given at
 * construction.
 */
package app.bus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class SingleQueryTask implements Callable
{

	String query;
	public SingleQueryTask(String text)
	{
		query = text;
	}

	public ArrayList load()
	{
		return RouteFetcher.loadRouteList(query);
	}

	@Override
	public Object call()
	{
		return load();
	}
}
