/*
 * Static readers of android.os.Build; nothing is cached, and each call reads Build again.
 */
package com.talderix.yxcarloan.crash.utils;

import android.os.Build;

/**
 * System facts for crash reports.
 */
public class CrashSystemUtil {

    /** The phone model. */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The Android version, e.g. "9". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The first CPU ABI the device supports, e.g. "arm64-v8a". */
    public static String getSystemCpuABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        // Gives an empty string rather than null when no ABI is listed, so callers need no null
        // check.
        return abis != null && abis.length > 0 ? abis[0] : "";
    }
}
