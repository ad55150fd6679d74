/*
 * Gson-mapped record of one configurable entry, stored by HomeDynamicModel and looked up there by
 * its location number. It has getters only, so its values come solely from parsing.
 */
package com.talderix.yxcarloan.module.main.main_splash.data;

import com.google.gson.annotations.SerializedName;

/**
 * One configurable entry of the app (a floating tag, a link), found by its location id.
 */
public class HomeDynamic {

    //位置id，如 200 新车首页、203 车贷订单
    @SerializedName("Location")
    private int location;

    @SerializedName("Title")
    private String title;

    @SerializedName("LikeUrl")
    private String likeUrl;

    //图片地址
    @SerializedName("ResUrl")
    private String resUrl;

    //是否显示
    @SerializedName("TagSwitch")
    private boolean tagSwitch;

    public int getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }

    public String getLikeUrl() {
        return likeUrl;
    }

    public String getResUrl() {
        return resUrl;
    }

    /**
     * False when the answer leaves TagSwitch out, because Gson keeps the field's default; location
     * likewise stays 0 in that case.
     */
    public boolean isTagSwitch() {
        return tagSwitch;
    }
}
