/*
 * Gives one stable device id per process, cached in a static field after the first lookup, taken
 * from the system id or from a stored random one.
 */
package com.talderix.yxcarloan.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.talderix.yxcarloan.app.YXCarLoanApp;

import java.util.UUID;

/**
 * The id of this device, as sent with activation, crash reports and sign strings.
 */
public class DeviceUtil {
    private static final String PREFS = "device";
    private static final String KEY_ID = "device_id";
    private static String sDeviceId;

    /**
     * ANDROID_ID, or when the system gives none, a random id made once and kept in preferences.
     */
    public static synchronized String getDeviceId() {
        // The method is synchronized, so parallel first calls cannot each make and store a
        // different random id.
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        Context context = YXCarLoanApp.getAppContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString(KEY_ID, null);
            if (TextUtils.isEmpty(id)) {
                // Gives 32 hex characters; storing them lets later launches read the same id until
                // the app's data is cleared.
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_ID, id).apply();
            }
        }
        sDeviceId = id;
        return id;
    }
}
