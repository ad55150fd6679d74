package com.talderix.yxcarloan.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * View helpers.
 */
public class ViewUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    //资源图片的Uri，供 setImageURI 使用
    public static Uri getDrawableUri(int resId, Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId);
    }
}
