/*
 * Guesses whether the device is rooted from the build tags and from the presence of a su binary or
 * Superuser package at common paths. The first hit returns true.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted.
 */
public class RootUtils {
    private static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su"};

    /** True for a build signed with test keys or a su binary in a usual place. */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // Build.TAGS may be null on some builds, so it is checked before contains.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only existence is tested and nothing is run. A path the app cannot stat counts as
            // absent.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
