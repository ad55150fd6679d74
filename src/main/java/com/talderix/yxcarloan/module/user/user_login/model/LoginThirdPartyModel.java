/*
 * Gives ThirdPartyPresenter its two steps. thirdLogin posts the open id and platform type through
 * ApiClient. getObservable then fetches a token from TokenHttpMethods for the user id and password
 * the presenter passes in.
 */
package com.talderix.yxcarloan.module.user.user_login.model;

import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.module.user.user_login.contract.ThirdPartyContract;
import com.talderix.yxcarloan.module.user.user_login.data.ThirdLoginInfo;
import com.talderix.yxcarloan.network.ApiClient;

import rx.Observable;

public class LoginThirdPartyModel implements ThirdPartyContract.IThirdPartyModel {
    @Override
    public Observable getObservable(String userId, String psw) {
        return TokenHttpMethods.getInstance().getObservable(userId, psw);
    }

    @Override
    public Observable thirdLogin(ThirdLoginInfo info) {
        return ApiClient.getInstance().loginForThird(info);
    }
}
