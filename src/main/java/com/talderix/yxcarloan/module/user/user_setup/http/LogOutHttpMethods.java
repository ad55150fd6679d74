/*
 * Sends the logout POST through LogOutService and passes the reply, mapped by HttpResultFunc, to a
 * caller's subscriber through one eagerly built instance.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import rx.Observable;
import rx.Subscriber;

public class LogOutHttpMethods extends HttpMethods<LogOutService> {
    private static LogOutHttpMethods instance = new LogOutHttpMethods();

    public static LogOutHttpMethods getInstance() {
        return instance;
    }

    private LogOutHttpMethods() {
        super(TOKEN);
    }

    /**
     * Public so callers can also take the stream themselves instead of subscribing through logOut.
     */
    public Observable getObservable() {
        return getTokenObservable(service.logOut().map(new HttpResultFunc<>()));
    }

    public void logOut(Subscriber<User> subscriber) {
        toSubscribe(getObservable(), subscriber);
    }

}
