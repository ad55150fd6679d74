/*
 * One car row of the used-car list as the server returns it: id, name, image, year-and-mileage
 * text, price and down-payment texts, and city.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.data;

import com.talderix.yxcarloan.common.model.BaseResult;

/**
 * 二手车列表中的一辆车
 */
public class UCarListResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public int UcarID;
    public String CarFullName = "";
    public String CarImage = "";
    /**
     * e.g. 2016年/3.5万公里
     */
    public String YearAndMileage = "";
    public String FullPayment = "";
    public String DownPaymentText = "";
    public String CityName = "";
}
