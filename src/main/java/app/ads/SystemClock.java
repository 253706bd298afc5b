/*
 * y1_2 implementation with only a no-argument constructor and no members.
 */
package app.ads;

public final class SystemClock implements y1_2 {
    public SystemClock() {
    }
}
