/*
 * A Callable that defers loading route entries: call() runs load(), which passes the stored path
 * and parameter map to RouteCollector.loadRouteEntries and returns that list.
 */
package app.bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

class FareListTask implements Callable
{
	String path;
	HashMap params;

	public FareListTask(String filePath, HashMap paramMap)
	{
		path = filePath;
		params = paramMap;
	}

	public ArrayList load()
	{
		return RouteCollector.loadRouteEntries(path, params);
	}

	@Override
	public Object call()
	{
		return load();
	}
}
