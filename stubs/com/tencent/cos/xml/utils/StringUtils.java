// Stand-in for the COS SDK's StringUtils.
package com.tencent.cos.xml.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
