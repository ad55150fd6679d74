/*
 * One shared client in TOKEN mode for the identity picture request. identity sends the two stored
 * card paths and hands the subscriber the list of displayable addresses, front first. It uses the
 * same unwrapping and token chain as the other real name client.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 读取身份证正反面图片地址，带 Token。
 */
public class AuthRealNameInfoHttpMethods extends HttpMethods<AuthRealNameInfoService> {

    private static AuthRealNameInfoHttpMethods instance = new AuthRealNameInfoHttpMethods();

    public static AuthRealNameInfoHttpMethods getInstance() {
        return instance;
    }

    private AuthRealNameInfoHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * Index 0 is the front address and index 1 the back.
     */
    public void identity(String faceKey, String backKey, Subscriber<List<String>> subscriber) {
        toSubscribe(getObservable(service.identity(faceKey, backKey)), subscriber);
    }
}
