/*
 * Holds one car image URL, which Gson fills from the CarSerialImgUrl field of an image-info
 * response.
 */
package com.talderix.yxcarloan.car.budget_car_choose.data;

import com.google.gson.annotations.SerializedName;

/**
 * 车图
 */
public class CarImage {
    @SerializedName("CarSerialImgUrl")
    private String carSerialImgUrl;

    public String getCarSerialImgUrl() {
        return carSerialImgUrl;
    }

    public void setCarSerialImgUrl(String carSerialImgUrl) {
        this.carSerialImgUrl = carSerialImgUrl;
    }
}
