package com.talderix.yxcarloan.config;

/**
 * Build configuration: this is the release build, so debug-only switches stay off.
 */
public class Config {

    //调试模式
    public static final boolean DEBUG = false;

    //客户端版本
    public static final String APP_CLIENT_VERSION = "2.7.2";
}
