/*
 * Reports whether location is on as an int: 1 when the network or GPS provider is enabled, and 0
 * when neither is or when the lookup throws, for example on a null service.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocalUtils {
    public static final int isOPen(final Context context) {
        try {
            LocationManager locationManager  = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
            boolean isOpen = false;
            boolean isOpenGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ;
            isOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)||isOpenGPS;
            return isOpen?1:0;

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }
}
