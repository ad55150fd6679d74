/*
 * Formats the screen size from the resources' display metrics as width x height. The numbers
 * follow the current orientation, so a landscape screen gives the larger number first.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen facts sent with analytics.
 */
public class DisplayUtils {

    /** Width x height in pixels, e.g. "1080x1920". */
    public static String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
