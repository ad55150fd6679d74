/*
 * Integer flags for the two client kinds, 0 without a token and 1 with one; the class holds only
 * constants and cannot be instantiated.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

/**
 * 请求类型: which client the request classes of this package build, the same values as
 * HttpMethods.DEFAULT (no token header) and HttpMethods.TOKEN.
 */
public final class HttpAccountType {

    public static final int DEFAULT = 0x00;

    public static final int TOKEN = 0x01;

    private HttpAccountType() {
    }
}
