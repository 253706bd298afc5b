package app.ads;

/**
 * Holds one SdkFactoryProvider, created when this class initializes.
 */
public abstract class SdkFactoryHolder {
    public static final SdkFactoryProvider sdkFactoryProvider = new SdkFactoryProvider();

}
