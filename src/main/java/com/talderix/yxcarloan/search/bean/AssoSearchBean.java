/*
 * A Gson-filled suggestion. The JSON keys Id, Name, ShowName and Type map to the fields, and with
 * only getters the values come from parsing alone.
 */
package com.talderix.yxcarloan.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 联想搜索结果: a brand (Type SearchAssoAdapter.MAIN_BRAND_TYPE) or a series matching the typed text.
 */
public class AssoSearchBean {
    @SerializedName("Id")
    private String mId;
    @SerializedName("Name")
    private String mName;
    /**
     * Name as listed, e.g. a series with its brand in front.
     */
    @SerializedName("ShowName")
    private String mShowName;
    /**
     * Compared with SearchAssoAdapter.MAIN_BRAND_TYPE to decide the brand mark. Any other value,
     * null included, gives a plain row.
     */
    @SerializedName("Type")
    private String mType;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getShowName() {
        return mShowName;
    }

    public String getType() {
        return mType;
    }
}
