/*
 * A car model as parsed by Gson: @SerializedName maps the server's capitalised keys to the
 * m-prefixed fields. There are no setters, so only parsing fills the fields; a missing key leaves
 * 0 or null. The price is a nested object holding text.
 */
package com.talderix.yxcarloan.car.data;

import com.google.gson.annotations.SerializedName;

/**
 * 车型信息：名称、车系、图片与车价
 */
public class Car {

    @SerializedName("CarId")
    private int mCarId;
    @SerializedName("CarName")
    private String mCarName;
    @SerializedName("CarSerialShowName")
    private String mCarSerialShowName;
    @SerializedName("CarSerialImgUrl")
    private String mCarSerialImgUrl;
    @SerializedName("CarPrice")
    private CarPrice mCarPrice;

    public int getCarId() {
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

    public CarPrice getCarPrice() {
        return mCarPrice;
    }

    /**
     * 车价，单位万元；carPriceText为数字文本
     */
    public static class CarPrice {
        /**
         * The price arrives as text, so callers must parse it to get a number.
         */
        @SerializedName("CarPriceText")
        private String mCarPriceText;

        public String getCarPriceText() {
            return mCarPriceText;
        }
    }
}
