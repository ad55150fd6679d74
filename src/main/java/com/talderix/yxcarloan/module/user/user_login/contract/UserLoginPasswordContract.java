/*
 * Declares the silent account-and-password login. login receives the account and password as
 * arguments, while the view still exposes getAccount and getPassword with their two error
 * callbacks. openMainActivity ends a successful login.
 */
package com.talderix.yxcarloan.module.user.user_login.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 账号密码登录: the silent login that H5 pages start through the pushUser bridge (PushUserPresenter).
 */
public interface UserLoginPasswordContract {

    interface View extends BaseViewListener {

        String getAccount();

        String getPassword();

        void showPhoneNumErr();

        void showPasswordErr();

        void openMainActivity();
    }

    interface Presenter extends BasePresenterListener {

        /**
         * The credentials arrive as arguments, so this call does not need the view's getters.
         */
        void login(String account, String password);
    }
}
