/*
 * A Parcelable carrier of five strings: two id-and-name pairs and a source id. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR rebuilds the object
 * on the receiving side. writeString and readString carry null values through unchanged.
 */
package com.talderix.yxcarloan.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The brand and series a search ended on, handed to the used-car list (or filter) under the extra
 * "param". Ids are strings; the receivers parse them.
 */
public class SearchResultFinishBean implements Parcelable {
    private String mMainSerialId;
    private String mMainSerialName;
    private String mBrandSerialId;
    private String mBrandSerialName;
    private String mSourceId;

    /**
     * For building with the setters. Every field starts null.
     */
    public SearchResultFinishBean() {
    }

    /**
     * Reads in the order writeToParcel wrote.
     */
    protected SearchResultFinishBean(Parcel in) {
        mMainSerialId = in.readString();
        mMainSerialName = in.readString();
        mBrandSerialId = in.readString();
        mBrandSerialName = in.readString();
        mSourceId = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<SearchResultFinishBean> CREATOR = new Creator<SearchResultFinishBean>() {
        @Override
        public SearchResultFinishBean createFromParcel(Parcel in) {
            return new SearchResultFinishBean(in);
        }

        @Override
        public SearchResultFinishBean[] newArray(int size) {
            return new SearchResultFinishBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. Swapping two writes would not fail; it
        // would silently swap the two values on the receiving side.
        dest.writeString(mMainSerialId);
        dest.writeString(mMainSerialName);
        dest.writeString(mBrandSerialId);
        dest.writeString(mBrandSerialName);
        dest.writeString(mSourceId);
    }

    /**
     * 品牌id
     */
    public String getmMainSerialId() {
        return mMainSerialId;
    }

    public void setMainSerialId(String mainSerialId) {
        mMainSerialId = mainSerialId;
    }

    public String getMainSerialName() {
        return mMainSerialName;
    }

    public void setMainSerialName(String mainSerialName) {
        mMainSerialName = mainSerialName;
    }

    /**
     * 车系id
     */
    public String getmBrandSerialId() {
        return mBrandSerialId;
    }

    public void setBrandSerialId(String brandSerialId) {
        mBrandSerialId = brandSerialId;
    }

    public String getmBrandSerialName() {
        return mBrandSerialName;
    }

    public void setBrandSerialName(String brandSerialName) {
        mBrandSerialName = brandSerialName;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }
}
