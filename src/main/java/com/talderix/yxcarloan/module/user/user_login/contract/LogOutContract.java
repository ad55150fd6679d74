/*
 * Declares the logout contract: one request and one completion callback, with no separate failure
 * callback.
 */
package com.talderix.yxcarloan.module.user.user_login.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;

/**
 * 退出登录
 */
public interface LogOutContract {

    interface View extends BaseViewListener {

        /**
         * The logout request ended; the view clears the local session.
         */
        void logOutSuc();
    }

    interface Presenter extends BasePresenterListener {

        void logOut();
    }
}
