/*
 * Holds a constant zero; class initialization also calls getClassLoader, discarding the result.
 */
package app.ads;

public abstract class ClassLoaderHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        ClassLoaderHolder.class.getClassLoader();
    }
}
