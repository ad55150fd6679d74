/*
 * Forwards info messages to android Log only when Constants.DEBUG is true; the one-argument form
 * uses the fixed TAG.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.util.Log;

import com.talderix.yxcarloan.analytics.config.Constants;

/**
 * 功能: 日志系統
 */

public class LogUtil {
    public static final String TAG = "analytics LogUtil";

    public static void i(String content) {
        i(TAG, content);
    }

    public static void i(String tag, String content) {
        if (Constants.DEBUG) {
            Log.i(tag, content);
        }
    }
}
