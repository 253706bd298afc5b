/*
 * Holds one gb instance, created when the class loads and shared through INSTANCE.
 */
package app.ads;

public abstract class SharedInstances {
    public static final gb INSTANCE = new gb();
}
