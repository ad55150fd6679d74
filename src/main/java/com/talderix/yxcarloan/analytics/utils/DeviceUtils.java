/*
 * Static readers of device facts: OS version, model, MAC address, language and region. Each one
 * reads the system value fresh on every call, so nothing is cached.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Locale;

/**
 * Device facts sent with analytics.
 */
public class DeviceUtils {

    /** The Android version, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The phone model, e.g. "MI 8". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The Wi-Fi MAC address as the system reports it (newer systems give a fixed placeholder); "" when unknown. */
    public static String getAdresseMAC(Context context) {
        try {
            // The application context is used so the Wi-Fi service is not obtained through
            // whatever activity context the caller passed.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** The language of the system, e.g. "zh". */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** The region of the system, e.g. "CN". */
    public static String getLocal() {
        // The default locale can change while the app runs. A locale with no region gives an empty
        // string.
        return Locale.getDefault().getCountry();
    }
}
