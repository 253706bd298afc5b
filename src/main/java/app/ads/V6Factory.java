/*
 * Pb supplier that creates a new V6 on each get call.
 */
package app.ads;

public final class V6Factory implements Pb {
    @Override
    public final java.lang.Object get() {
        return new V6();
    }
}
