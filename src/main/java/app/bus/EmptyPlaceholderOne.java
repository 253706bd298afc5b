/*
 * Defines a public class with no members; RouteHelper.initR0Module constructs one and discards it.
 */
package app.bus;

public class EmptyPlaceholderOne
{
}
