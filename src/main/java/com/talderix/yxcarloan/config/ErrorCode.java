/*
 * Lists the API status codes the app acts on, each with its number.
 */
package com.talderix.yxcarloan.config;

/**
 * Status codes of the API. toString() gives the code as the server sends it in the head's
 * statusCode (and as ApiException messages start with it), toInt() the number. The login
 * screens read 511001 as a wrong phone and 511002 as a wrong password.
 */
public enum ErrorCode {

    //成功
    SUCCESS(0),
    //网络或未知错误
    ERROR(-1),
    //无数据
    NO_DATA(100001),
    //token过期
    TOKEN_EXPIRE(401),
    //密码错误
    PASSWORD_ERROR(511002),
    //手机号错误
    PHONE_ERROR(511001),
    //验证码错误
    VERIFICATION_CODE_ERROR(511003),
    //订单已还款
    ORDER_HAS_PAYBACK_ERROR(512001);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int toInt() {
        return code;
    }

    @Override
    public String toString() {
        // Returns the number, not the constant's name, so a code can be compared with the
        // statusCode text directly.
        return String.valueOf(code);
    }
}
