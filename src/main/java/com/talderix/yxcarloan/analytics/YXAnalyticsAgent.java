/*
 * Holds analytics state for the whole process in one eagerly built instance. init stores the
 * config and registers page-view tracking on the Application. The refpid fields carry the previous
 * page id between show events and close or click events. getConfig returns null until init has
 * run.
 */
package com.talderix.yxcarloan.analytics;

import android.app.Application;
import android.content.Context;

import com.talderix.yxcarloan.analytics.config.Constants;
import com.talderix.yxcarloan.analytics.config.YXAnalyticsConfig;
import com.talderix.yxcarloan.analytics.utils.HookUtil;

/**
 * Entry of the app's own analytics: holds the config that uploads carry, starts page-view
 * tracking, and keeps the referrer page of the show and the close/click chains.
 */
public class YXAnalyticsAgent {
    private static final YXAnalyticsAgent INSTANCE = new YXAnalyticsAgent();

    private YXAnalyticsConfig mConfig;
    /**
     * volatile so a value written on one thread is seen at once by reads on any other thread.
     */
    private volatile String mRefpidShow = "";
    private volatile String mRefpidClose = "";

    private YXAnalyticsAgent() {
    }

    public static YXAnalyticsAgent getInstance() {
        return INSTANCE;
    }

    /** Turns the module's logs on or off. */
    public static void setDebugMode(boolean debug) {
        // Static and global: the setting covers the whole module and can be made before init.
        Constants.DEBUG = debug;
    }

    /** Keeps the config and starts recording page shows and closes of the application. */
    public void init(Context context, YXAnalyticsConfig config) {
        mConfig = config;
        // Without an Application in the config, the context's application context is used instead;
        // it must then be an Application for the cast to hold.
        Application app = config.getApp() != null ? config.getApp()
                : (Application) context.getApplicationContext();
        HookUtil.registerPvAnalytics(app);
    }

    /** Null before init. */
    public YXAnalyticsConfig getConfig() {
        return mConfig;
    }

    public String getRefpidShow() {
        return mRefpidShow;
    }

    public void setRefpidShow(String refpidShow) {
        mRefpidShow = refpidShow;
    }

    public String getRefpidClose() {
        return mRefpidClose;
    }

    public void setRefpidClose(String refpidClose) {
        mRefpidClose = refpidClose;
    }
}
