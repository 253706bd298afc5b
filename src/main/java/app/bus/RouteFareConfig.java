/*
 * Holds the name "routefare" in a private static field; getRouteFareName returns it, and nothing
 * in the class changes it.
 */
package app.bus;

import java.util.HashSet;

public abstract class RouteFareConfig
{
	private static HashSet     routeSet       = new HashSet();
	private static String	   routeFareName  = "routefare";

	public static String getRouteFareName()
	{
		return routeFareName;
	}
}
