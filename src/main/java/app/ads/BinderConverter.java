/*
 * Turns an IBinder into whatever object an implementation builds from it.
 */
package app.ads;

import android.os.IBinder;

public interface BinderConverter {
    Object fromBinder(IBinder iBinder);
}
