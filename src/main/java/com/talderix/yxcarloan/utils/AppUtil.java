package com.talderix.yxcarloan.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

/**
 * App-wide helpers for H5 links and the screen.
 */
public class AppUtil {

    /**
     * The H5 address with the user's id (decoded) and token appended as LoanUserID and
     * AccessToken, as the H5 pages read them.
     */
    public static StringBuilder H5UrlWithUserIdAndToken(String url) {
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        sb.append(sb.indexOf("?") >= 0 ? "&" : "?")
                .append("LoanUserID=").append(AESUtil.decode(UserModel.getInstance().getUserId()))
                .append("&AccessToken=").append(TokenModel.getInstance().getTokenString());
        return sb;
    }

    //屏幕宽高（像素）
    public static int[] getWH(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
