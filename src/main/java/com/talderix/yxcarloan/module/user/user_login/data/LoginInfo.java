/*
 * Carries the two strings of one login request from the login screen to ApiClient; neither setter
 * checks its value, so null or empty input passes through unchanged.
 */
package com.talderix.yxcarloan.module.user.user_login.data;

/**
 * One login request: the encoded phone number and, by the login kind, the SMS code or the MD5 of
 * the password (ApiClient sends getCode() as Code or as Pwd).
 */
public class LoginInfo {

    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
