/*
 * Submits a phone number and verification code for checking, through a singleton built with the
 * DEFAULT account type. retrievePassword checks the input, getObservable encrypts the number with
 * AESUtil and maps the response through HttpResultFunc, and toSubscribe attaches the subscriber.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.Subscriber;

/**
 * 找回验证码提交
 */
public class RetrievePasswordHttpMethods extends HttpMethods<RetrievePasswordService> {

    private RetrievePasswordHttpMethods() {
        super(HttpAccountType.DEFAULT);
    }

    private static RetrievePasswordHttpMethods instance = new RetrievePasswordHttpMethods();

    public static RetrievePasswordHttpMethods getInstance() {
        return instance;
    }

    /**
     * 获取Observable
     */
    public Observable getObservable(String phoneNum, String phoneCode) {
        phoneNum = AESUtil.encode(phoneNum);
        return service.retrievePassword(phoneNum, phoneCode).map(new HttpResultFunc<User>());
    }

    /**
     * 校验验证码
     *
     */
    public void retrievePassword(Subscriber<User> s, String phoneNum, String phoneCode) {
        // A blank number or code ends the call with no request and no callback to the subscriber.
        if (Utils.isStringNull(phoneNum) || Utils.isStringNull(phoneCode)) {
            return;
        }
        toSubscribe(getObservable(phoneNum, phoneCode), s);
    }

}
