/*
 * Returns the current Wi-Fi connection's SSID and BSSID, in that order, as a two-element array
 * read from WifiManager's connection info.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {

    public static String[] getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiSSID = wifiInfo.getSSID();
        String wifiBSSID = wifiInfo.getBSSID();
        return new String[]{wifiSSID, wifiBSSID};
    }

}
