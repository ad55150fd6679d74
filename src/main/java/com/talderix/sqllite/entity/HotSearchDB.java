/*
 * Holds one cached hot_search row: its row id and the serial id and name that HotSearchDBUtils
 * stored.
 */
package com.talderix.sqllite.entity;

/**
 * A cached hot-search entry (the last list the server gave).
 */
public class HotSearchDB {
    /**
     * Filled only by getData; ids rise in the order of the server's list.
     */
    private Long id;
    private String carSerialID;
    private String carSerialName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCarSerialID() {
        return carSerialID;
    }

    public void setCarSerialID(String carSerialID) {
        this.carSerialID = carSerialID;
    }

    public String getCarSerialName() {
        return carSerialName;
    }

    public void setCarSerialName(String carSerialName) {
        this.carSerialName = carSerialName;
    }
}
