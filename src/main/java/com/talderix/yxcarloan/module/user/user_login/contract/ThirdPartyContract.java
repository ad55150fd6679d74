/*
 * Declares the third-party login contract. The presenter logs in with a platform type and an open
 * id, and the view then opens the main screen or asks for a phone. The model offers the
 * third-party login request and a user-id-and-password request, both as raw Observables.
 */
package com.talderix.yxcarloan.module.user.user_login.contract;

import com.talderix.yxcarloan.main.base.BasePresenterListener;
import com.talderix.yxcarloan.main.base.BaseViewListener;
import com.talderix.yxcarloan.module.user.user_login.data.ThirdLoginInfo;

import rx.Observable;

/**
 * 第三方登录: login by a platform's open id; an open id with no bound phone asks for one.
 */
public interface ThirdPartyContract {

    interface View extends BaseViewListener {

        void openMainActivity();

        /**
         * The open id is not bound to a phone yet.
         */
        void openAddPhoneNumActivity();
    }

    interface Presenter extends BasePresenterListener {

        void login(int platformType, String openId);
    }

    interface IThirdPartyModel {

        /**
         * Same signature as LoginContract's getObservable, which emits the Token.
         */
        Observable getObservable(String userId, String psw);

        Observable thirdLogin(ThirdLoginInfo info);
    }
}
