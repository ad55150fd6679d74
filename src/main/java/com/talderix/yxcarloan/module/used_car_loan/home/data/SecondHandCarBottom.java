/*
 * Read-only holder for one car in the bottom list. The fields have no setters and no constructor,
 * so whatever fills them must set the private fields directly; any field it leaves unset stays
 * null or 0.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.data;

/**
 * 二手车首页底部: one latest published car.
 */
public class SecondHandCarBottom {
    private int UcarID;
    private String CarImage;
    private String CarFullName;
    private String YearAndMileage;
    private String DownPaymentText;
    private String FullPayment;

    public int getUcarID() {
        return UcarID;
    }

    public String getCarImage() {
        return CarImage;
    }

    public String getCarFullName() {
        return CarFullName;
    }

    public String getYearAndMileage() {
        return YearAndMileage;
    }

    public String getDownPaymentText() {
        return DownPaymentText;
    }

    public String getFullPayment() {
        return FullPayment;
    }
}
