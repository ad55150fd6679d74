/*
 * Getter-only holder; the token stays encrypted in this object and is returned exactly as
 * received.
 */
package com.talderix.yxcarloan.module.new_car.home.model;

/**
 * What an H5 page sends through the "pushUser" bridge to log the user in: the phone number and
 * the encrypted login secret (read with AESUtil.decode).
 */
public class H5PushUserModel {

    private String tel;
    private String token;

    public String getTel() {
        return tel;
    }

    public String getToken() {
        return token;
    }
}
