/*
 * Retrofit declaration of the parameterless logout POST, replying with an untyped BaseHttpResult
 * payload.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.POST;

import rx.Observable;

public interface LogOutService {

    @POST("/Api/User/LogOut")
    Observable<BaseHttpResult<Object>> logOut();

}
