package app.ads;

/**
 * Single method supplying an untyped value.
 */
public interface ValueSupplier {
    Object get();
}
