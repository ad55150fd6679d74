/*
 * Declares the login contract. The view supplies the typed inputs and shows per-field errors, the
 * presenter's three calls start the requests, and the model returns raw Observables for them.
 * ILoginView extends IRxLifecycle rather than BaseViewListener, unlike the other contracts here.
 */
package com.talderix.yxcarloan.module.user.user_login.contract;

import com.talderix.yxcarloan.module.user.user_login.data.LoginInfo;
import com.talderix.yxcarloan.network.IRxLifecycle;

import rx.Observable;

/**
 * 登录: SMS-code and password login of LoginActivity and LoginRevisionActivity.
 */
public interface LoginContract {

    /**
     * The presenter casts the view to Context and ties its requests to the view's lifecycle.
     */
    interface ILoginView extends IRxLifecycle {

        String getAccount();

        String getVerificationCode();

        String getPasswordTel();

        String getPassword();

        void showPhoneNumErr();

        void showPasswordErr();

        void showValidateCodeErr();

        void showTelErrImage();

        /**
         * Error mark for the phone field of the password form, separate from showTelErrImage.
         */
        void showPasswordTelErrorImage();

        /**
         * Login done and the token stored.
         */
        void openMainActivity();
    }

    /**
     * Unlike the other contracts here, this presenter extends no base listener and holds only the
     * three user actions.
     */
    interface ILoginPresenter {

        void getValidateCode();

        void loginForPwd();

        void loginForSms();
    }

    /**
     * Raw observables: the login ones emit the User, getObservable the Token.
     */
    interface ILoginModel {

        Observable LoginForPwd(LoginInfo loginInfo);

        Observable LoginForSms(LoginInfo loginInfo);

        Observable getObservable(String userId, String psw);

        /**
         * Requests an SMS code for the given phone number and returns a raw Observable.
         */
        Observable getValidate(String tel);
    }
}
