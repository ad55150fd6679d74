package com.talderix.yxcarloan.ad.data;

import com.stx.xhb.xbanner.a.b_2;

/**
 * One ad from the server. Every string starts empty so callers can test it with TextUtils.isEmpty.
 */
public class AdResult extends b_2 {
    private static final long serialVersionUID = 1L;
    public String img_android_1 = "";
    public String url_android_1 = "";
    public String awaken_android = "";
    public String share_android = "";
    public String title_android = "";
    public String subtitle_android = "";
    public String third_imp_url_android = "";
    /*如果页面不需要点击，可不处理*/
    public String event_tag = "";

    /**
     * 返回所需展示图片的url
     *
     * @return 返回所需展示图片的url
     */
    @Override
    public String getXBannerUrl() {
        // The banner shows img_android_1 as this ad's image.
        return img_android_1;
    }

    @Override
    public String toString() {
        return "AdResult{" +
                "img_android_1='" + img_android_1 + '\'' +
                ", url_android_1='" + url_android_1 + '\'' +
                ", awaken_android='" + awaken_android + '\'' +
                ", share_android='" + share_android + '\'' +
                ", title_android='" + title_android + '\'' +
                ", subtitle_android='" + subtitle_android + '\'' +
                ", third_imp_url_android='" + third_imp_url_android + '\'' +
                ", event_tag='" + event_tag + '\'' +
                '}';
    }
}
