/*
 * Request body for the association search: BaseRequest takes the tag, and the one extra field, the
 * brand name, is written by Gson under the key BrandName.
 */
package com.talderix.yxcarloan.search.bean.request;

import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class AssoReqSearchBean extends BaseRequest {

    @SerializedName("BrandName")
    private String mBrandName;

    public AssoReqSearchBean(String tag) {
        super(tag);
    }

    public AssoReqSearchBean(String tag, String brandName) {
        super(tag);
        mBrandName = brandName;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String brandName) {
        mBrandName = brandName;
    }
}
