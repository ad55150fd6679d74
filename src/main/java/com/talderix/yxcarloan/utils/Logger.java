package com.talderix.yxcarloan.utils;

import android.util.Log;

import com.talderix.yxcarloan.config.Config;

/**
 * Log output: debug and warning lines only in debug builds, errors always.
 */
public class Logger {

    public static void d(String tag, String msg) {
        if (Config.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (Config.DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
