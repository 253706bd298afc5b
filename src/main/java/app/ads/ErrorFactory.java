/*
 * Subclasses build an h_2 from an int code, a long time value and a causing exception.
 */
package app.ads;

import g1.h_2;

public abstract class ErrorFactory {
   public abstract h_2 create(int code, long time, Exception cause);
}
