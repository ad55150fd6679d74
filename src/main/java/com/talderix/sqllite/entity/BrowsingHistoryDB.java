/*
 * Holds one browsing-history row as BrowsingHistoryDBUtils writes and reads it: the car's id,
 * display text and image URL, the owning user id, and when the car was viewed.
 */
package com.talderix.sqllite.entity;

/**
 * A car the user looked at, kept per user (browsing history).
 */
public class BrowsingHistoryDB {
    /**
     * Row id from the table; null until the row is stored, -1 if the insert failed.
     */
    private Long id;
    /**
     * Null counts as a user of its own; BrowsingHistoryDBUtils matches it with IS NULL.
     */
    private String userId;
    private Long carId;
    private String carInfo;
    private String carPriceText;
    private String carSerialImgUrl;
    /**
     * Epoch milliseconds; a value of 0 or less makes insertData store the current time instead.
     */
    private long browseTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getCarPriceText() {
        return carPriceText;
    }

    public void setCarPriceText(String carPriceText) {
        this.carPriceText = carPriceText;
    }

    public String getCarSerialImgUrl() {
        return carSerialImgUrl;
    }

    public void setCarSerialImgUrl(String carSerialImgUrl) {
        this.carSerialImgUrl = carSerialImgUrl;
    }

    public long getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(long browseTime) {
        this.browseTime = browseTime;
    }
}
