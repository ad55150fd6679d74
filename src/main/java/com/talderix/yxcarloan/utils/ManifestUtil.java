package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Values from the manifest's meta-data.
 */
public class ManifestUtil {

    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    //渠道号，没有时为空
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get(CHANNEL_KEY);
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("ManifestUtil", e.getMessage());
        }
        return "";
    }
}
