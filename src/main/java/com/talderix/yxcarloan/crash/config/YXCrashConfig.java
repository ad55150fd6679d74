/*
 * An immutable set of values, fixed in the constructor and read through getters.
 * YXCrashAgent.saveCrash copies every getter except getContext into each crash report, and isDebug
 * becomes the boolean "debug" field.
 */
package com.talderix.yxcarloan.crash.config;

import android.content.Context;

/**
 * What a crash report says about the app, the device and the user.
 */
public class YXCrashConfig {
    private final Context context;
    private final String deviceId;
    private final String network;
    private final String brand;
    private final String userId;
    private final String model;
    private final String version;
    private final boolean debug;
    private final String appVersion;
    private final String channel;
    private final String appKey;

    /**
     * The parameters are positional and most are Strings, so swapping two (brand and model, say)
     * still compiles and only shows in the reports. Nulls are stored as given, and with Gson's
     * default settings a null field is left out of the report JSON.
     */
    public YXCrashConfig(Context context, String deviceId, String network, String brand, String userId,
                         String model, String version, boolean debug, String appVersion, String channel,
                         String appKey) {
        this.context = context;
        this.deviceId = deviceId;
        this.network = network;
        this.brand = brand;
        this.userId = userId;
        this.model = model;
        this.version = version;
        // Only reported as a field; logging is decided separately, by YXCrashAgent.setDebugMode.
        this.debug = debug;
        this.appVersion = appVersion;
        this.channel = channel;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getNetwork() {
        return network;
    }

    public String getBrand() {
        return brand;
    }

    public String getUserId() {
        return userId;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppKey() {
        return appKey;
    }
}
