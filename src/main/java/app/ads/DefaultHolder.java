package app.ads;

/**
 * Holds one DefaultModule, created when this class initializes and shared by every reader.
 */
public abstract class DefaultHolder {
   public static final DefaultModule defaultInstance = new DefaultModule();
}
