/*
 * Declares the Retrofit form-encoded POST that sets a password by code, sending the fields
 * NewPassword, mobile and code and returning a BaseHttpResult that wraps a User.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ResetPasswordService {

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/Api/UserEncrypt/SetPasswordByCode")
    Observable<BaseHttpResult<User>> login(@Field("NewPassword") String newPassword,@Field("mobile") String phone,@Field("code") String code);
}
