// Stand-in for Umeng's UMConfigure: keeps the settings the app gives; nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static boolean logEnabled;

    private UMConfigure() {
    }

    /**
     * Only logs here, unlike Umeng, whose init starts its services.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init channel " + channel);
        }
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
