/*
 * Bundles the chosen 4S-store car parameters so they can pass between Android components as a
 * Parcelable. These are brand, year category, agency name and price, dealer short name, business
 * mode, 4S price, and the car, serial, product and dealer ids. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Fields start as "" or 0, so a freshly built instance holds no null strings until a
 * setter or a parcel stores one.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 4S车辆参数
 */

public class Product4sParam implements Parcelable {
    private String brandName = "";
    private int categoryYearName = 0;
    private String agenceName = "";
    private String agencePrice = "";
    private String dealerShortName = "";
    private String bizMode = "";
    private String vendor4sPrice = "";
    private int carId = 0;
    private int serialId = 0;
    private int productId = 0;
    private String dealerId = "";

    public Product4sParam(){

    }

    /**
     * The reads must match writeToParcel one for one: six strings, then four ints, then dealerId.
     * Parcel reads are positional, so swapping, adding or removing a field on only one side shifts
     * every later value into the wrong field.
     */
    public Product4sParam(Parcel in){
        brandName = in.readString();
        agenceName = in.readString();
        agencePrice = in.readString();
        dealerShortName = in.readString();
        bizMode = in.readString();
        vendor4sPrice = in.readString();
        // categoryYearName is declared second but travels after the six strings. The order on the
        // wire follows these two methods, not the order of the field declarations.
        categoryYearName = in.readInt();
        carId = in.readInt();
        serialId = in.readInt();
        productId = in.readInt();
        dealerId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null. A null stored through a
        // setter therefore survives the round trip as null rather than reverting to the ""
        // default.
        dest.writeString(brandName);
        dest.writeString(agenceName);
        dest.writeString(agencePrice);
        dest.writeString(dealerShortName);
        dest.writeString(bizMode);
        dest.writeString(vendor4sPrice);
        dest.writeInt(categoryYearName);
        dest.writeInt(carId);
        dest.writeInt(serialId);
        dest.writeInt(productId);
        dest.writeString(dealerId);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel. newArray lets
     * it allocate a typed Product4sParam[] when an array is unparceled.
     */
    public static final Creator<Product4sParam> CREATOR = new Creator<Product4sParam>() {
        public Product4sParam createFromParcel(Parcel in) {
            return new Product4sParam(in);
        }

        public Product4sParam[] newArray(int size) {
            return new Product4sParam[size];
        }
    };

    public String getAgenceName() {
        return agenceName;
    }

    public String getAgencePrice() {
        return agencePrice;
    }

    public String getBizMode() {
        return bizMode;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCarId() {
        return carId;
    }

    public int getCategoryYearName() {
        return categoryYearName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getDealerShortName() {
        return dealerShortName;
    }

    public int getProductId() {
        return productId;
    }

    public int getSerialId() {
        return serialId;
    }

    public String getVendor4sPrice() {
        return vendor4sPrice;
    }

    public void setAgenceName(String agenceName) {
        this.agenceName = agenceName;
    }

    public void setAgencePrice(String agencePrice) {
        this.agencePrice = agencePrice;
    }

    public void setBizMode(String bizMode) {
        this.bizMode = bizMode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public void setCategoryYearName(int categoryYearName) {
        this.categoryYearName = categoryYearName;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setDealerShortName(String dealerShortName) {
        this.dealerShortName = dealerShortName;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public void setVendor4sPrice(String vendor4sPrice) {
        this.vendor4sPrice = vendor4sPrice;
    }
}
