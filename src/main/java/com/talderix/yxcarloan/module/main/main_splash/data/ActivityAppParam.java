/*
 * Body that SplashService.activateApp posts; the caller fills both public fields.
 */
package com.talderix.yxcarloan.module.main.main_splash.data;

/**
 * Activation request: the time stamp and its signature.
 */
public class ActivityAppParam {
    public String Ts;
    public String Sign;
}
