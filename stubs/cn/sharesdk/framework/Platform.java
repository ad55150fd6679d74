// Stand-in for ShareSDK's Platform: no social network here; share and sign-in answer the listener on
// another thread, success when the platform's client app is installed, an error when it is not.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_GETTING_FRIEND_LIST = 2;
    public static final int ACTION_SENDING_DIRECT_MESSAGE = 5;
    public static final int ACTION_FOLLOWING_USER = 6;
    public static final int ACTION_TIMELINE = 7;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_WEBPAGE = 4;

    /** What to share. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int type) {
            params.put("shareType", type);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String url) {
            params.put("titleUrl", url);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setImageUrl(String url) {
            params.put("imageUrl", url);
        }

        public void setImageData(Bitmap bitmap) {
            params.put("imageData", bitmap);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }

    private final Context context;
    private final String name;
    /** The package of the platform's client app. */
    private final String clientPackage;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(Context context, String name, String clientPackage) {
        this.context = context.getApplicationContext();
        this.name = name;
        this.clientPackage = clientPackage;
        this.db = new PlatformDb(this.context, name);
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        // The listener completes with a copy of the params; nothing is posted, unlike ShareSDK,
        // which sends the share to the platform.
        answer(ACTION_SHARE, params.toMap());
    }

    /** Signs in: on success getDb().getUserId() is this device's account on the platform. */
    public void authorize() {
        // Sign-in is only local here: no platform authorization takes place, and the account id is
        // generated on the device.
        answer(ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    private void answer(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isClientValid()) {
                    if (action == ACTION_AUTHORIZING) {
                        db.signIn();
                    }
                    l.onComplete(Platform.this, action, res);
                } else {
                    l.onError(Platform.this, action, new IllegalStateException(getName() + " client is not installed"));
                }
            }
        }, "ShareSDK-" + getName()).start();
    }
}
