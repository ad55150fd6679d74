/*
 * Cuts titles to a fixed length and tests text for CJK ideographs with a precompiled pattern.
 */
package com.talderix.yxcarloan.common.utils;

import java.util.regex.Pattern;

/**
 * Helpers for page titles that may hold Chinese text.
 */
public class CharUtils {
    /**
     * Matches one character in the CJK Unified Ideographs range; find() below needs only one hit
     * anywhere in the text.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    private static final int TITLE_LENGTH = 10;

    /** The first ten characters of the text (all of it when shorter); null stays null. */
    public static String getTenChinese(String text) {
        // Length counts UTF-16 chars: a 12-char title becomes its first 10.
        if (text == null || text.length() <= TITLE_LENGTH) {
            return text;
        }
        return text.substring(0, TITLE_LENGTH);
    }

    /** True when the text holds at least one Chinese character. */
    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
