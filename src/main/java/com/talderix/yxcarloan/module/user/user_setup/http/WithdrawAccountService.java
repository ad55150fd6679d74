/*
 * Retrofit declarations of two parameterless POST calls; the status call returns a
 * string-to-string map from which WithdrawAccountPresenter reads the LogOutStatus key.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import java.util.Map;

import retrofit2.http.POST;

import rx.Observable;

public interface WithdrawAccountService {
    @POST("/api/UserEncrypt/UserLoginOut")
    Observable<BaseHttpResult<Object>> UserLoginOut();

    @POST("/api/UserEncrypt/GetUserLoginInfo")
    Observable<BaseHttpResult<Map<String,String>>> GetUserLoginInfo();
}
