/*
 * Implements Listener without declaring any methods of its own.
 */
package app.ads;

public final class NoOpListener implements Listener {
}
