/*
 * Request for the car-type chooser: carries brand id, brand name and an on-sale flag under the
 * JSON keys BrandsId, BrandsName and onlyOnSale, with the tag kept by BaseRequest.
 */
package com.talderix.yxcarloan.search.bean.request;

import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class ChooseCarTypeReqBean extends BaseRequest {

    @SerializedName("BrandsId")
    private String mBrandsId;
    @SerializedName("BrandsName")
    private String mBrandsName;
    @SerializedName("onlyOnSale")
    private boolean mOnlyOnSale;

    public ChooseCarTypeReqBean(String tag) {
        super(tag);
    }

    /**
     * The search argument becomes the brand id and the type argument the brand name; the on-sale
     * flag stays false until setOnlyOnSale is called.
     */
    public ChooseCarTypeReqBean(String tag, String search, String type) {
        super(tag);
        mBrandsId = search;
        mBrandsName = type;
    }

    public String getBrandsId() {
        return mBrandsId;
    }

    public String getBrandsName() {
        return mBrandsName;
    }

    public boolean getOnlyOnSale() {
        return mOnlyOnSale;
    }

    public void setBrandsId(String brandsId) {
        mBrandsId = brandsId;
    }

    public void setBrandsName(String brandsName) {
        mBrandsName = brandsName;
    }

    public void setOnlyOnSale(boolean onlyOnSale) {
        mOnlyOnSale = onlyOnSale;
    }
}
