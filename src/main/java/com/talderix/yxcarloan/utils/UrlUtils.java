package com.talderix.yxcarloan.utils;

import com.talderix.yxcarloan.config.Server;

/**
 * H5 page addresses.
 */
public class UrlUtils {

    //页面隐藏自身标题栏的参数
    private static final String HIDETYPE = "hidetype=7";

    //追加 hidetype=7，已有时不变
    public static String appendHidetype(String url) {
        if (url == null || url.toLowerCase().contains("hidetype=")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + HIDETYPE;
    }

    //二手车详情页
    public static String getUsedCarDetailUrl(int ucarId, String source) {
        return Server.API + "h5/used_car_detail.html?ucarid=" + ucarId + "&source=" + source + "&" + HIDETYPE;
    }
}
