/*
 * Single shared client for the SMS requests, built with TOKEN and Server.API_New. Each request
 * maps BaseHttpResult2 down to its payload with HttpResultFunc2, wraps it with getTokenObservable
 * and subscribes the caller's Subscriber. sendSmsCode's payload type is plain Object.
 */
package com.talderix.yxcarloan.module.user.sms_code_send;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Subscriber;

/**
 * 短信验证码请求, on the new API (BaseHttpResult2 answers) with the token.
 */
public class SmsICodeSendHttpMethods extends HttpMethods<SmsICodeSendService> {

    private static SmsICodeSendHttpMethods instance = new SmsICodeSendHttpMethods();

    public static SmsICodeSendHttpMethods getInstance() {
        return instance;
    }

    private SmsICodeSendHttpMethods() {
        super(TOKEN, Server.API_New);
    }

    /**
     * In both methods the Subscriber comes before phone.
     */
    public void sendSmsCode(Subscriber<Object> subscriber, String phone) {
        toSubscribe(getTokenObservable(service.sendSmsCode(phone).map(new HttpResultFunc2<Object>())), subscriber);
    }

    public void validCode(Subscriber<String> subscriber, String phone, String code) {
        toSubscribe(getTokenObservable(service.validCode(phone, code).map(new HttpResultFunc2<String>())), subscriber);
    }
}
