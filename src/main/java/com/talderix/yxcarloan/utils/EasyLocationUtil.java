package com.talderix.yxcarloan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

/**
 * One-off location through the system's location service: the last known or the next network
 * fix, turned into city, province and district by the geocoder. Reports failure when no fix
 * comes within the time limit.
 */
public class EasyLocationUtil {

    public interface OnEasyLocationListener {
        void onLocationSuccess(double lat, double lng, String city, String province, String district);

        void onLocationFailed();
    }

    private static final long TIMEOUT_MS = 15000;

    private static EasyLocationUtil sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnEasyLocationListener mListener;
    private boolean mRunning;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            finish(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            finish(null);
        }
    };

    private EasyLocationUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized EasyLocationUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new EasyLocationUtil(context);
        }
        return sInstance;
    }

    public void setOnThirdPartyLocationListener(OnEasyLocationListener listener) {
        mListener = listener;
    }

    public void removeOnThirdPartyLocationListener() {
        mListener = null;
    }

    //开始定位（需已授予定位权限）
    @SuppressLint("MissingPermission")
    public void start() {
        if (mRunning) {
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            finish(null);
            return;
        }
        mRunning = true;
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                finish(last);
                return;
            }
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            manager.requestSingleUpdate(provider, mLocationListener, Looper.getMainLooper());
            mHandler.postDelayed(mTimeout, TIMEOUT_MS);
        } catch (SecurityException | IllegalArgumentException e) {
            Logger.e("EasyLocationUtil", e.getMessage());
            finish(null);
        }
    }

    //停止定位
    public void onStop() {
        mHandler.removeCallbacks(mTimeout);
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mLocationListener);
        }
        mRunning = false;
    }

    private void finish(Location location) {
        onStop();
        OnEasyLocationListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (location == null) {
            listener.onLocationFailed();
            return;
        }
        String city = "";
        String province = "";
        String district = "";
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                city = address.getLocality() == null ? "" : address.getLocality();
                province = address.getAdminArea() == null ? "" : address.getAdminArea();
                district = address.getSubLocality() == null ? "" : address.getSubLocality();
            }
        } catch (Exception e) {
            Logger.e("EasyLocationUtil", e.getMessage());
        }
        listener.onLocationSuccess(location.getLatitude(), location.getLongitude(), city, province, district);
    }
}
