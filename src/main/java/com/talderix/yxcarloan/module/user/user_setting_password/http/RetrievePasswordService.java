/*
 * Declares the Retrofit form-encoded POST that only checks a code. The parameter named userName
 * fills the Mobile field and the one named password fills code.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RetrievePasswordService {
    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("/Api/LoginEncrypt/OnlyCheckCode")
    Observable<BaseHttpResult<User>> retrievePassword(@Field("Mobile") String userName, @Field("code") String password);
}
