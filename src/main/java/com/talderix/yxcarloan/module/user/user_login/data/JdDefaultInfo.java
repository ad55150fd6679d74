/*
 * Holds the JD account id that Gson reads from the token answer's "uid" key; JdWebActivity returns
 * it to the login screens as its result.
 */
package com.talderix.yxcarloan.module.user.user_login.data;

import com.google.gson.annotations.SerializedName;

/**
 * 京东授权结果: the answer of the JD /oauth/token call, read straight from its JSON (no envelope).
 * uid is the JD account that the third-party login then sends as OpenID.
 */
public class JdDefaultInfo {

    @SerializedName("uid")
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
