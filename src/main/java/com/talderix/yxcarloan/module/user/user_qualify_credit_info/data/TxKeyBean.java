/*
 * Holds the temporary upload key answer. The nested credentials carry the temporary id, key and
 * token, which are used together. expiredTime is in seconds, so compare it with
 * System.currentTimeMillis() / 1000, not with the raw milliseconds.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.data;

/**
 * 腾讯云上传的临时密钥；expiredTime 是到期时刻（秒）。
 */
public class TxKeyBean {

    private Credentials credentials;
    private long expiredTime;

    public Credentials getCredentials() {
        return credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public static class Credentials {

        private String tmpSecretId;
        private String tmpSecretKey;
        private String token;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getToken() {
            return token;
        }
    }
}
