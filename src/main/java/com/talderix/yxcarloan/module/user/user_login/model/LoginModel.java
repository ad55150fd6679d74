/*
 * Supplies the Observables that LoginPresenter chains. The password and SMS login calls unwrap the
 * server response through HttpMethods.HttpResultFunc. The token fetch goes through
 * TokenHttpMethods, and the validation-code request returns ApiClient's stream as it is. Nothing
 * is subscribed here; callers choose the schedulers and subscribers.
 */
package com.talderix.yxcarloan.module.user.user_login.model;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.module.user.user_login.contract.LoginContract;
import com.talderix.yxcarloan.module.user.user_login.data.LoginInfo;
import com.talderix.yxcarloan.network.ApiClient;

import rx.Observable;

public class LoginModel implements LoginContract.ILoginModel {

    @Override
    public Observable LoginForPwd(LoginInfo loginInfo) {
        // The mapped result is what LoginPresenter's flatMap receives as a User.
        return ApiClient.getInstance().loginPwd(loginInfo).map(new HttpMethods.HttpResultFunc<>());
    }

    @Override
    public Observable LoginForSms(LoginInfo loginInfo) {
        return ApiClient.getInstance().login(loginInfo).map(new HttpMethods.HttpResultFunc<>());
    }

    @Override
    public Observable getObservable(String userId, String psw) {
        return TokenHttpMethods.getInstance().getObservable(userId, psw);
    }

    @Override
    public Observable getValidate(String tel) {
        return ApiClient.getInstance().getValidate(tel);
    }
}
