/*
 * Request for the car-loan product list: besides the tag kept by BaseRequest it carries a serial
 * id and an on-sale filter, both set through setters after construction.
 */
package com.talderix.yxcarloan.search.bean.request;

import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class CarLoanProductListReqBean extends BaseRequest {

    /**
     * Primitive, so an unset flag is serialized as false rather than left out.
     */
    @SerializedName("onlyOnSale")
    private boolean mOnlyOnSale;
    @SerializedName("serialId")
    private String mSerialId;

    public CarLoanProductListReqBean(String tag) {
        super(tag);
    }

    public boolean getOnlyOnSale() {
        return mOnlyOnSale;
    }

    public String getSerialId() {
        return mSerialId;
    }

    public void setOnlyOnSale(boolean onlyOnSale) {
        mOnlyOnSale = onlyOnSale;
    }

    public void setSerialId(String serialId) {
        mSerialId = serialId;
    }
}
