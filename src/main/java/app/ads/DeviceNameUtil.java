package app.ads;

import android.os.Build;

import n2.l_2;

import w2.m_2;

public abstract class DeviceNameUtil {
    public static final String currentDeviceName() {
        return getDeviceName();
    }

    public static String getDeviceName() {
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        l_2.b(str2);
        l_2.b(str);
        // Returns the model alone when m_2.D holds for model and manufacturer. Otherwise it joins
        // them with one space. Example: manufacturer A and model B give "A B".
        return m_2.D(str2, str, false, 2, null) ? str2 : str + " " + str2;
    }
}
