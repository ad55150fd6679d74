package com.talderix.yxcarloan.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StrUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    //null或长度为0
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    //11位大陆手机号
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
