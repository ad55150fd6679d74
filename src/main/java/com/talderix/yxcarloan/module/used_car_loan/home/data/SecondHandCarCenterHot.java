/*
 * Immutable value for one fixed tile: its name, its tip text and an int id. All three are set once
 * in the constructor and only read through the getmHot getters.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.data;

/**
 * One fixed tile of the used-car tab (放心车, 热销车...): its name, tip and picture resource id.
 */
public class SecondHandCarCenterHot {
    private String mHotCarName;
    private String mHotCarTip;
    private int mHotCarId;

    public SecondHandCarCenterHot(String hotCarName, String hotCarTip, int hotCarId) {
        mHotCarName = hotCarName;
        mHotCarTip = hotCarTip;
        mHotCarId = hotCarId;
    }

    public String getmHotCarName() {
        return mHotCarName;
    }

    public String getmHotCarTip() {
        return mHotCarTip;
    }

    public int getmHotCarId() {
        return mHotCarId;
    }
}
