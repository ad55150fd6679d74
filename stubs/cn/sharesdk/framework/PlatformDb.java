// Stand-in for ShareSDK's PlatformDb: the signed-in account of one platform, kept on the device.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PlatformDb {
    private final SharedPreferences prefs;
    private final String platform;

    PlatformDb(Context context, String platform) {
        this.prefs = context.getSharedPreferences("sharesdk_" + platform, Context.MODE_PRIVATE);
        this.platform = platform;
    }

    /** The account id; made on the first sign-in on this device. */
    public String getUserId() {
        // This id is made locally, not issued by the platform as in ShareSDK.
        return prefs.getString("userId", "");
    }

    void signIn() {
        if (prefs.getString("userId", "").isEmpty()) {
            prefs.edit().putString("userId", platform + "_" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }
}
