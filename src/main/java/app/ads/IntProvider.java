package app.ads;

/**
 * Always returns the boxed Integer 1.
 */
public final class IntProvider implements ObjectProvider {
    @Override
    public final Object get() {
        return 1;
    }
}
