/*
 * Wraps the me tab's two requests as one-call methods. Each takes UserCenterService's call, maps
 * its BaseHttpResult through HttpResultFunc, wraps the result with getTokenObservable and
 * subscribes the caller's Subscriber.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;

import java.util.List;

import rx.Subscriber;

/**
 * 我的页面请求, with the token.
 */
public class UserCenterHttpMethods extends HttpMethods<UserCenterService> {

    /**
     * The instance is created when the class loads, so every caller shares one instance and its
     * service.
     */
    private static UserCenterHttpMethods instance = new UserCenterHttpMethods();

    public static UserCenterHttpMethods getInstance() {
        return instance;
    }

    private UserCenterHttpMethods() {
        super(TOKEN);
    }

    public void getUserCenterInfo(Subscriber<UserCenter> subscriber) {
        toSubscribe(getTokenObservable(service.getUserCenterInfo().map(new HttpResultFunc<UserCenter>())), subscriber);
    }

    public void getUserToolsInfo(Subscriber<List<UserTools>> subscriber) {
        toSubscribe(getTokenObservable(service.getUserToolsInfo().map(new HttpResultFunc<List<UserTools>>())), subscriber);
    }
}
