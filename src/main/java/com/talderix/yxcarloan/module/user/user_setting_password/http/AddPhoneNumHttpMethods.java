/*
 * Sends the bind-phone request through a singleton built with the DEFAULT account type. login
 * checks the inputs, getObservable encrypts the phone number with AESUtil and builds the service
 * call, and toSubscribe attaches the caller's subscriber.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.utils.AESUtil;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.Subscriber;

/**
 *添加手机号请求
 */
public class AddPhoneNumHttpMethods extends HttpMethods<AddPhoneNumService> {

    private AddPhoneNumHttpMethods() {
        super(HttpAccountType.DEFAULT);
    }

    private static  AddPhoneNumHttpMethods instance = new AddPhoneNumHttpMethods();

    public static AddPhoneNumHttpMethods getInstance() {
        return instance;
    }

    /**
     * 获取Observable
     */
    public Observable getObservable(String phoneNum, String phoneCode, int thirdType, String openID) {
        phoneNum = AESUtil.encode(phoneNum);
        return service.login(phoneNum, phoneCode,thirdType,openID).map(new HttpResultFunc<User>());
    }

    /**
     * 添加手机号
     *
     */
    public void login(Subscriber<User> s, String phoneNum, String phoneCode, int thirdType, String openID) {
        // If the phone number, code or openid is blank, the method returns without subscribing, so
        // the subscriber gets no callback at all; thirdType is not checked.
        if (Utils.isStringNull(phoneNum) || Utils.isStringNull(phoneNum) || Utils.isStringNull(phoneCode) || Utils.isStringNull(openID)) {
            return;
        }
        toSubscribe(getObservable(phoneNum, phoneCode,thirdType,openID), s);
    }


}
