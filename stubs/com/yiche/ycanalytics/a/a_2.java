// Stand-in for the event-tracking SDK's settings class under its shortened release name (ycanalytics.a.a_2).
package com.yiche.ycanalytics.a;

/** Settings read by the tracker: a is the channel, b turns on debug logging. */
public final class a_2 {
    public static String a;
    public static boolean b;

    private a_2() {
    }
}
