/*
 * Declares nothing beyond BaseHandle; it only narrows the type.
 */
package app.ads;

public interface ServiceHandle extends BaseHandle {
}
