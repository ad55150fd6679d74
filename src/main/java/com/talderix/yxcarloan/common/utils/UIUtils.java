/*
 * Static helpers for screen size, dp-to-pixel conversion, string lookup and measuring views.
 */
package com.talderix.yxcarloan.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Screen size, unit and view-measuring helpers.
 */
public class UIUtils {
    /** Screen size in pixels. */
    public static final int SCREEN_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Read once when the class loads, from the system display metrics.
     */
    public static final int SCREEN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5
        // gives 11.
        return (int) (dp * density + 0.5f);
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /** Measures a view that was never laid out, at its wanted size. */
    public static void measure(View view) {
        // Afterwards getMeasuredWidth and getMeasuredHeight hold the size the view asks for.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
