/*
 * Gson fills both fields from the JSON keys OrderId and Message; with no setters they are
 * read-only here and null when a key is absent.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.google.gson.annotations.SerializedName;

/**
 * 预约申请的结果：订单号与给用户看的提示
 */
public class ProductSubmitResult {

    @SerializedName("OrderId")
    private String mOrderId;
    @SerializedName("Message")
    private String mMessage;

    public String getOrderId() {
        return mOrderId;
    }

    public String getMessage() {
        return mMessage;
    }
}
