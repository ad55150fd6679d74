/*
 * Three Gson-mapped fields. Price is a boxed Double, so a price missing from the JSON stays null
 * instead of becoming 0.
 */
package com.talderix.yxcarloan.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One dealer's quote for a car type, as CarLoanProductListDAO receives it.
 */
public class CarDealerPriceBean {
    @SerializedName("DealerId")
    private String mDealerId;
    @SerializedName("DealerName")
    private String mDealerName;
    @SerializedName("Price")
    private Double mPrice;
}
