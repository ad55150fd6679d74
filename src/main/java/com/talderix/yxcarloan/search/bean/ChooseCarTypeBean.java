/*
 * A read-only Gson bean. The Id, Name, Logo and PriceRange keys fill the fields, and nothing here
 * sets them any other way.
 */
package com.talderix.yxcarloan.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One series of a brand on the choose-car-type screen.
 */
public class ChooseCarTypeBean {
    @SerializedName("Id")
    private String mId;
    @SerializedName("Name")
    private String mName;
    @SerializedName("Logo")
    private String mLogo;
    /**
     * 指导价区间, e.g. 9.98-15.98万
     */
    @SerializedName("PriceRange")
    private String mPriceRange;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getLogo() {
        return mLogo;
    }

    /**
     * Returned as the server's text. Nothing here parses it into numbers.
     */
    public String getPriceRange() {
        return mPriceRange;
    }
}
