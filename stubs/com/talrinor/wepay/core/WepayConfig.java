// Stand-in for the maker's payment SDK WepayConfig (no registry serves it): server and device settings.
package com.talrinor.wepay.core;

import android.os.Build;

public final class WepayConfig {
    /** Base of the payment API, the app's server (system property yxcarloan.server), without a trailing slash. */
    public static String serverUrl = trim(System.getProperty("yxcarloan.server", "http://127.0.0.1:8080/"));

    /** Base of the certificate service; the same server. */
    public static String certificateServerUrl = serverUrl;

    /** Made once per run; the payment server only needs it to tell devices apart. */
    private static final String DEVICE_ID = java.util.UUID.randomUUID().toString();

    private WepayConfig() {
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
