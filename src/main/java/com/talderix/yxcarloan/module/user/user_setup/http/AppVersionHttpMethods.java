/*
 * Sends the version-check request through AppVersionService and hands the mapped reply to a
 * caller's subscriber, using one eagerly built instance for every call.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import android.os.Build;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;
import com.talderix.yxcarloan.utils.Utils;

import rx.Observable;
import rx.Subscriber;

public class AppVersionHttpMethods extends HttpMethods<AppVersionService> {
    private static AppVersionHttpMethods instance = new AppVersionHttpMethods();

    public static AppVersionHttpMethods getInstance() {
        return instance;
    }

    private AppVersionHttpMethods() {
        // Unlike the logout and withdrawal clients, this one also passes Server.API_New to the
        // base constructor.
        super(TOKEN, Server.API_New);
    }

    public void getAppVersion(Subscriber<AppVersionBean> subscriber, String version) {
        // When Utils.isStringNull reports the version as null, nothing is sent and the subscriber
        // gets no callback at all.
        if (!Utils.isStringNull(version)) {
            toSubscribe(getObservable(version), subscriber);
        }
    }

    public Observable getObservable(String version) {
        return getTokenObservable(service.getAppVersion(version, "0", "1", Build.MANUFACTURER).map(new HttpResultFunc2<AppVersionBean>()));
    }
}
