/*
 * Header data for the product list page, parsed by Gson from the introduce response.
 * ProlistInstroduceView reads the car id, dealer id, names and image from it. It also writes them,
 * with the price text, into the user's browsing history.
 */
package com.talderix.yxcarloan.module.new_car.product_list.data;

import com.google.gson.annotations.SerializedName;

/**
 * 产品列表页头部的车型介绍
 */
public class ProListIntroduce {

    @SerializedName("CarId")
    private long mCarId;
    @SerializedName("CarName")
    private String mCarName;
    @SerializedName("CarSerialShowName")
    private String mCarSerialShowName;
    @SerializedName("CarSerialImgUrl")
    private String mCarSerialImgUrl;
    /**
     * Text; when it is empty the header view keeps its previous dealer id, which starts as "0".
     */
    @SerializedName("DealerId")
    private String mDealerId;
    /**
     * Nested object, null when the key is missing; the history write checks for that before
     * reading the text.
     */
    @SerializedName("CarPrice")
    private CarPrice mCarPrice;
    @SerializedName("ShareLink")
    private String mShareLink;
    @SerializedName("ShareImgUrl")
    private String mShareImgUrl;

    public long getCarId() {
        return mCarId;
    }

    public String getCarName() {
        return mCarName;
    }

    public String getCarSerialShowName() {
        return mCarSerialShowName;
    }

    public String getCarSerialImgUrl() {
        return mCarSerialImgUrl;
    }

    public String getDealerId() {
        return mDealerId;
    }

    public CarPrice getCarPrice() {
        return mCarPrice;
    }

    public String getShareLink() {
        return mShareLink;
    }

    public String getShareImgUrl() {
        return mShareImgUrl;
    }

    /**
     * 车价，单位万元；carPriceText为数字文本，如"15.98"
     */
    public static class CarPrice {
        @SerializedName("CarPriceText")
        private String mCarPriceText;

        public String getCarPriceText() {
            return mCarPriceText;
        }
    }
}
