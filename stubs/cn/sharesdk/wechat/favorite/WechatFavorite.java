// Stand-in for ShareSDK's WechatFavorite platform (client app com.tencent.mm).
package cn.sharesdk.wechat.favorite;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class WechatFavorite extends Platform {
    public static final String NAME = "WechatFavorite";

    public static class ShareParams extends Platform.ShareParams {
    }

    public WechatFavorite(Context context) {
        super(context, NAME, "com.tencent.mm");
    }
}
