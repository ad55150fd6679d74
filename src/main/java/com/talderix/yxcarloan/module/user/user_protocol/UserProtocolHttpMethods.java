/*
 * One shared client for the agreements request, built on HttpMethods with the token mode and the
 * new API base address.
 */
package com.talderix.yxcarloan.module.user.user_protocol;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Subscriber;

/**
 * 我的协议请求, on the new API (BaseHttpResult2 answers) with the token.
 */
public class UserProtocolHttpMethods extends HttpMethods<UserProtocolService> {

    private static UserProtocolHttpMethods instance = new UserProtocolHttpMethods();

    public static UserProtocolHttpMethods getInstance() {
        return instance;
    }

    private UserProtocolHttpMethods() {
        super(TOKEN, Server.API_New);
    }

    public void getMyTreaty(Subscriber<getAgreeList> subscriber) {
        // HttpResultFunc2 unwraps the answer to its getAgreeList, and the result goes through
        // getTokenObservable before the subscriber is attached.
        toSubscribe(getTokenObservable(service.getMyTreaty().map(new HttpResultFunc2<getAgreeList>())), subscriber);
    }
}
