/*
 * Builds a readable device label from Build.MANUFACTURER and Build.MODEL.
 */
package app.ads;

import android.os.Build;

import n2.l_2;

import w2.m_2;

public abstract class DeviceNameUtil {
    public static final String currentDeviceName() {
        return getDeviceName();
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        l_2.b(model);
        l_2.b(manufacturer);
        // When m_2.D accepts model against manufacturer, model is returned alone; otherwise the
        // result is manufacturer, a space, then model.
        return m_2.D(model, manufacturer, false, 2, null) ? model : manufacturer + " " + model;
    }
}
