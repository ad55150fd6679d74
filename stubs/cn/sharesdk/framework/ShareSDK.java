// Stand-in for ShareSDK's entry point: hands out the platforms the app uses.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private static Context context;

    private ShareSDK() {
    }

    public static void initSDK(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** Null for an unknown name or before initSDK. */
    public static Platform getPlatform(String name) {
        if (context == null) {
            return null;
        }
        if (Wechat.NAME.equals(name)) return new Wechat(context);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(context);
        if (WechatFavorite.NAME.equals(name)) return new WechatFavorite(context);
        if (QQ.NAME.equals(name)) return new QQ(context);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(context);
        // Any other name gives null here; ShareSDK supports more platforms.
        return null;
    }

    public static void logDemoEvent(int type, Platform platform) {
    }

    public static void stopSDK(Context ctx) {
    }
}
