/*
 * Process-wide gateway for the four start-up requests. Each method takes a call from
 * SplashService, maps its BaseHttpResult through HttpResultFunc to the bare payload, and hands it
 * with the subscriber to toSubscribe. Results reach callers only through the subscriber they pass
 * in.
 */
package com.talderix.yxcarloan.module.main.main_splash.http;

import com.talderix.yxcarloan.config.H5ConfigInfo;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.main.main_splash.data.ActivityAppParam;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;

import java.util.List;

import rx.Subscriber;

/**
 * Start-up calls: activation, H5 config, configurable entries, collect switch.
 */
public class SplashHttpMethods extends HttpMethods<SplashService> {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile SplashHttpMethods mInstance;

    private SplashHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    /**
     * Double-checked locking: the second null check inside the lock keeps two racing first callers
     * from building two instances.
     */
    public static SplashHttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (SplashHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new SplashHttpMethods();
                }
            }
        }
        return mInstance;
    }

    public void activateApp(Subscriber<Object> subscriber, ActivityAppParam param) {
        toSubscribe(service.activateApp(param).map(new HttpResultFunc<Object>()), subscriber);
    }

    public void getConfigInfo(Subscriber<H5ConfigInfo> subscriber) {
        toSubscribe(service.getConfigInfo().map(new HttpResultFunc<H5ConfigInfo>()), subscriber);
    }

    public void getHomeDynamic(Subscriber<List<HomeDynamic>> subscriber) {
        toSubscribe(service.getHomeDynamic().map(new HttpResultFunc<List<HomeDynamic>>()), subscriber);
    }

    public void getInfoSwitcher(Subscriber<Boolean> subscriber) {
        toSubscribe(service.getInfoSwitcher().map(new HttpResultFunc<Boolean>()), subscriber);
    }
}
