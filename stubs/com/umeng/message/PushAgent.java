// Stand-in for Umeng push's PushAgent: no push service here, so register answers with a device token kept on the device.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private String channel;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setMessageChannel(String channel) {
        this.channel = channel;
    }

    /** The token is made once per install and given again on later calls. */
    public void register(IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        // The token is made on the device and onFailure never runs, unlike Umeng push, whose token
        // comes from its server.
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }
}
