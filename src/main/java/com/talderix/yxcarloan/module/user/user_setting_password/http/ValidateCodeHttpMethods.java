/*
 * Requests a verification code for a phone number through a singleton built with the DEFAULT
 * account type. getObservable encrypts the number with AESUtil and maps the response, whose
 * payload is typed as Object, and getValidateCode subscribes the caller to it.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.utils.AESUtil;

import rx.Observable;
import rx.Subscriber;

public class ValidateCodeHttpMethods extends HttpMethods<ValidateCodeService>{

    protected ValidateCodeHttpMethods() {
        super(HttpAccountType.DEFAULT);
    }

    private static ValidateCodeHttpMethods instance = new ValidateCodeHttpMethods();

    public static ValidateCodeHttpMethods getInstance() {
        return instance;
    }

    /**
     * 获取Observable
     */
    public Observable getObservable(String phoneNum) {
        phoneNum = AESUtil.encode(phoneNum);
        return service.getValidateCode(phoneNum).map(new HttpResultFunc<Object>());
    }

    /**
     * 获取验证码
     *
     */
    public void getValidateCode(Subscriber<Object> s, String phoneNum) {
        toSubscribe(getObservable(phoneNum), s);
    }
}
