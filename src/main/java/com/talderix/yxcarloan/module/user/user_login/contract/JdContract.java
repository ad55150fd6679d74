/*
 * Declares the JD login contract. The presenter's login takes six strings, IJdModel exposes a raw
 * Observable built from the same six arguments, and the view's only callback closes the JD web
 * screen once the account is known.
 */
package com.talderix.yxcarloan.module.user.user_login.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

import rx.Observable;

/**
 * 京东登录: trades the code of JD's login page for the JD account.
 */
public interface JdContract {

    interface View extends BaseViewListener {

        /**
         * The JD account is known; the web screen hands it back and closes.
         */
        void closeJdWebActivity();
    }

    /**
     * The six values go out in ApiClient.JdLogin's order: grant type, client id, redirect uri,
     * code, state, client secret.
     */
    interface Presenter extends BasePresenterListener {

        void login(String sessionKey, String unionId, String appkey, String expires, String granttype, String refreshToken);
    }

    interface IJdModel {

        /**
         * Returns a raw Observable, so callers cast whatever it emits.
         */
        Observable getObservable(String sessionKey, String unionId, String appkey, String expires, String granttype, String refreshToken);
    }
}
