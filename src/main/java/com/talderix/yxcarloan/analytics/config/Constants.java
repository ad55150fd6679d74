package com.talderix.yxcarloan.analytics.config;

/**
 * Settings of the analytics module.
 */
public class Constants {
    /** Logs of the module (LogUtil) are written only when true; set by YXAnalyticsAgent.setDebugMode. */
    public static boolean DEBUG = false;

    /** Path of the upload endpoint under the API base URL. */
    public static final String UPLOAD_PATH = "analytics/upload";

    /** Stored events are uploaded this long (ms) after the first of a batch was stored... */
    public static final long UPLOAD_INTERVAL = 3000;

    /** ...or at once when this many are waiting. */
    public static final int UPLOAD_BATCH_SIZE = 20;
}
