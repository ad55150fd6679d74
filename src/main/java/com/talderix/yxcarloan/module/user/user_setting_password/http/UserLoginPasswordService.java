/*
 * Declares the Retrofit form-encoded POST for password login, sending the user name as Mobile and
 * the password as Pwd and returning a BaseHttpResult that wraps a User.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UserLoginPasswordService{

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("/Api/LoginEncrypt/ByPwd")
    Observable<BaseHttpResult<User>> login(@Field("Mobile") String userName, @Field("Pwd") String password);
}
