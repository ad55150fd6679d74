// Stand-in for MobTools' UIHandler under its shortened release name (mob.tools.b.j).
package com.mob.tools.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** a(msg, callback) hands the message to the callback on the main thread. */
public final class j {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private j() {
    }

    public static boolean a(final Message msg, final Handler.Callback callback) {
        return MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.handleMessage(msg);
            }
        });
    }
}
