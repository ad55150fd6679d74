/*
 * Gson maps CarSerialID and CarSerialName onto the fields. This bean also has setters, so an entry
 * can be built or changed in code.
 */
package com.talderix.yxcarloan.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 热门搜索: one car series.
 */
public class HotSearchBean {
    @SerializedName("CarSerialID")
    private String mCarSerialID;
    @SerializedName("CarSerialName")
    private String mCarSerialName;

    public String getCarSerialID() {
        return mCarSerialID;
    }

    public void setCarSerialID(String carSerialID) {
        mCarSerialID = carSerialID;
    }

    public String getCarSerialName() {
        return mCarSerialName;
    }

    public void setCarSerialName(String carSerialName) {
        mCarSerialName = carSerialName;
    }
}
