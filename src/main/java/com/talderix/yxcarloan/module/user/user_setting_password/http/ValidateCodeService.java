/*
 * Declares the Retrofit form-encoded POST that asks for a code, sending the phone number as the
 * mobile field.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ValidateCodeService {

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/Api/LoginEncrypt/GetCodeV2")
    Observable<BaseHttpResult<Object>> getValidateCode(@Field("mobile") String phoneNum);

}
