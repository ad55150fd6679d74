/*
 * Keeps the current access token in memory as one process-wide instance and mirrors its four
 * fields to an encrypted preferences store named "TokenNew". init or readToken loads the stored
 * fields into the in-memory Token, while setToken and clear replace it and write it back at once.
 * getTokenString builds the authorization value from the in-memory copy only, so it stays empty
 * until init, readToken or setToken has run.
 */
package com.talderix.yxcarloan.main.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.utils.securepreferences.SecurePreferences;

/**
 * Token模型
 */
public class TokenModel {

    public static final String ACCESS_TOKEN_KEY = "access_token";
    public static final String EXPIRES_IN_KEY = "expires_in";
    public static final String SCOPE_KEY = "scope";
    public static final String TOKEN_TYPE_KEY = "token_type";
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TokenModel mTokenModel = null;
    private SecurePreferences mSecurePreferences;
    private Token mToken = null;

    /**
     * 私有构造函数
     */
    private TokenModel() {
        // Starts with an empty Token, so getToken returns it as is and does not read storage until
        // init or readToken is called.
        mToken = new Token();
    }

    /**
     * 获取实例对象
     *
     * @return TokenModel
     */
    public static TokenModel getInstance() {
        if (mTokenModel == null) {
            synchronized (TokenModel.class) {
                if (mTokenModel == null) {
                    mTokenModel = new TokenModel();
                }
            }
        }
        return mTokenModel;
    }

    /**
     * 清除token
     */
    public void clear() {
        mToken = new Token();
        saveToken();
    }

    /**
     * 获取本地存储
     *
     * @return SharedPreferences
     */
    public SharedPreferences getSharedPreferences() {
        if (mSecurePreferences == null) {
            mSecurePreferences = new SecurePreferences(YXCarLoanApp.getAppContext(), "", "TokenNew");
        }
        return mSecurePreferences;
    }

    /**
     * 获取token对象
     *
     * @return Token对象
     */
    public Token getToken() {
        // Only true after setToken(null); the stored values are then reloaded.
        if (mToken == null) {
            readToken();
        }
        return mToken;
    }

    /**
     * 获取token字符串（类型与值）
     *
     * @return String token字符串
     */
    public String getTokenString() {
        // Both type and value must be non-empty; e.g. type "Bearer" and value "abc" give "Bearer
        // abc", and anything else gives "".
        if (mToken != null && !TextUtils.isEmpty(mToken.getTokenType()) && !TextUtils.isEmpty(mToken.getAccessToken())) {
            return new StringBuilder(mToken.getTokenType()).append(" ").append(mToken.getAccessToken()).toString();
        } else {
            return "";
        }
    }

    /**
     * 初始化TokenModel
     */
    public void init() {
        readToken();
    }

    /**
     * 从本地存储中读取Token对象
     */
    public void readToken() {
        if (mToken == null) {
            mToken = new Token();
        }
        // Keys not yet stored read back as "".
        mToken.setAccessToken(getSharedPreferences().getString(ACCESS_TOKEN_KEY, ""));
        mToken.setTokenType(getSharedPreferences().getString(TOKEN_TYPE_KEY, ""));
        mToken.setExpiresIn(getSharedPreferences().getString(EXPIRES_IN_KEY, ""));
        mToken.setScope(getSharedPreferences().getString(SCOPE_KEY, ""));
    }


    /**
     * 保存Token对象
     */
    public void saveToken() {
        // A null token (after setToken(null)) leaves the stored values untouched.
        if (mToken != null) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(ACCESS_TOKEN_KEY, mToken.getAccessToken());
            editor.putString(TOKEN_TYPE_KEY, mToken.getTokenType());
            editor.putString(EXPIRES_IN_KEY, mToken.getExpiresIn());
            editor.putString(SCOPE_KEY, mToken.getScope());
            // commit writes synchronously, so the values are stored by the time saveToken returns.
            editor.commit();
        }
    }

    /**
     * 设置token对象，并保存到本地存储
     *
     * @param token token对象
     */
    public void setToken(Token token) {
        this.mToken = token;
        saveToken();
    }

}
