/*
 * Plain holder for one located point: latitude and longitude plus the city and place names.
 */
package com.talderix.yxcarloan.main.data;

/**
 * 定位地址实体类
 */

public class LocationMsg {

    public double latitude;//纬度
    public double longitude;//经度
    public String cityname;
    public String placename;
}
