/*
 * Abstract class with no members; it cannot be instantiated.
 */
package app.ads;

public abstract class AbstractBase {}
