/*
 * Declares the Retrofit form-encoded POST that binds a phone number. The parameter named userName
 * fills the Mobile field and the one named password fills Code, alongside ThirdType and OpenID.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AddPhoneNumService {
    /**
     * 添加手机号
     */
    @FormUrlEncoded
    @POST("/Api/LoginEncrypt/ByThirdBindPhone")
    Observable<BaseHttpResult<User>> login(@Field("Mobile") String userName, @Field("Code") String password,
                                           @Field("ThirdType") int thirdType, @Field("OpenID")String openID);

}
