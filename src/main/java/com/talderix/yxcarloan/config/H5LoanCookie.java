/*
 * Builds the app-info cookie value by writing three fixed key/value pairs as JSON text and
 * URL-encoding the result.
 */
package com.talderix.yxcarloan.config;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The app-info part of the H5 cookie (Constants.COOKIE_VALUE): version, platform and source, as
 * URL-encoded JSON so the cookie value holds no separators.
 */
public class H5LoanCookie {

    private final String version = Constants.COOKIE_VERSION_VALUE;
    private final String platform = Constants.COOKIE_PLATFORM_VALUE;
    private final String source = Constants.COOKIE_SOURCE_VALUE;

    @Override
    public String toString() {
        String json = "{\"" + Constants.COOKIE_VERSION_KEY + "\":\"" + version + "\",\""
                + Constants.COOKIE_PLATFORM_KEY + "\":\"" + platform + "\",\""
                + Constants.COOKIE_SOURCE_KEY + "\":\"" + source + "\"}";
        try {
            // Braces, quotes, colons and commas become percent escapes, so the value holds no
            // comma or semicolon that would split the cookie. UTF-8 is always supported, so the
            // fallback to raw JSON is not expected to run.
            return URLEncoder.encode(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return json;
        }
    }
}
