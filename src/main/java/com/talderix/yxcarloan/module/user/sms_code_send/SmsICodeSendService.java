/*
 * Retrofit declarations for the two SMS calls: form-encoded POSTs to paths from Uri, answered in
 * BaseHttpResult2. The entered code goes out as the field smsCode beside the phone.
 */
package com.talderix.yxcarloan.module.user.sms_code_send;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * The phone goes out encoded by the caller.
 */
public interface SmsICodeSendService {

    @FormUrlEncoded
    @POST(Uri.sendSmsCode)
    Observable<BaseHttpResult2<Object>> sendSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST(Uri.postValidCode)
    Observable<BaseHttpResult2<String>> validCode(@Field("phone") String phone, @Field("smsCode") String code);
}
