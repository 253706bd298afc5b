/*
 * Holds one route request: its name, path, host, query, priority and RouteEntry listener.
 * separator defaults to "-", and done and cancelled both start false.
 */
package app.bus;

import app.core.RouteEntry;

public class RouteFilter {
	public String name, path, host, query, separator;
	public int priority;
	public RouteEntry listener;
	public boolean done;
	public boolean cancelled = false;

	public RouteFilter(String name, String path, String host, String query,
			int priority, RouteEntry listener) {
		super();
		this.name = name;
		this.path = path;
		this.host = host;
		this.query = query;
		this.priority = priority;
		this.separator = "-";
		this.listener = listener;
		this.done = false;
	}
}
