/*
 * Plain holder of the app and device details that analytics uploads carry, filled through its
 * setters before YXAnalyticsAgent.init receives it. Within this class, only getApp feeds back into
 * setup: init uses it, when set, as the Application for page-view tracking. All fields start null,
 * except isroot, which starts at 0 and so, by its own note, reads as rooted until it is set.
 */
package com.talderix.yxcarloan.analytics.config;

import android.app.Application;

/**
 * What every upload says about the app and the device.
 */
public class YXAnalyticsConfig {
    /**
     * Optional; when null, init uses the context's application context instead.
     */
    private Application app;
    private String bizver;
    private String appkey;
    private String from;
    private String os_ver;
    private String deviceModel;
    private String imsi;
    private String mac;
    private String lang;
    private String resolution;
    /** 0: rooted, 1: not rooted. */
    private int isroot;
    private String local;

    public Application getApp() {
        return app;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public String getBizver() {
        return bizver;
    }

    public void setBizver(String bizver) {
        this.bizver = bizver;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public int getIsroot() {
        return isroot;
    }

    public void setIsroot(int isroot) {
        this.isroot = isroot;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }
}
