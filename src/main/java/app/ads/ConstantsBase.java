/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.ads;

public abstract class ConstantsBase {
}
