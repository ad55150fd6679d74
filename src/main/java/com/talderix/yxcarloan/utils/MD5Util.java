package com.talderix.yxcarloan.utils;

/**
 * MD5 digests.
 */
public class MD5Util {

    //小写32位MD5
    public static String getMD5Str(String str) {
        return Utils.md5(str);
    }
}
