/*
 * Pb supplier that creates a new m6 on each get call.
 */
package app.ads;

public final class M6Factory implements Pb {
    @Override
    public final java.lang.Object get() {
        return new m6();
    }
}
