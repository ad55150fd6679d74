// Stand-in for the event-tracking SDK (auto tracking + onEvent) under its shortened release name (ycanalytics.a_2).
package com.yiche.ycanalytics;

import android.content.Context;
import android.util.Log;

/**
 * a(Context) starts tracking; a(String) records an event. The SDK's collection server cannot be
 * had here, so each event is written to the log with the channel set in
 * {@link com.yiche.ycanalytics.a.a_2}.
 */
public final class a_2 {
    private static final String TAG = "YCAnalytics";

    private a_2() {
    }

    public static void a(Context context) {
        Log.d(TAG, "tracking on, channel " + com.yiche.ycanalytics.a.a_2.a
                + (com.yiche.ycanalytics.a.a_2.b ? " (debug)" : ""));
    }

    public static void a(String eventId) {
        Log.d(TAG, "event " + eventId + ", channel " + com.yiche.ycanalytics.a.a_2.a);
    }
}
