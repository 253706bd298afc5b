/*
 * A Callable that defers a route lookup. call() runs load(), which asks the owning Compressor for
 * findRoute with the stored id and fare route and returns that map.
 */
package app.bus;

import java.util.HashMap;
import java.util.concurrent.Callable;

class RouteLoadTask implements Callable
{

	final Compressor owner;
	String rid;
	String fare_route;

	public RouteLoadTask(Compressor compressor, String id, String route)
	{
		owner = compressor;
		rid = id;
		fare_route = route;
	}

	public HashMap load()
	{
		return owner.findRoute(rid, fare_route);
	}

	@Override
	public Object call()
	{
		return load();
	}
}
