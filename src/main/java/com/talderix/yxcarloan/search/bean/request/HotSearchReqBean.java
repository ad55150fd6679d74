/*
 * Request for hot search terms: the constructor turns a numeric type into the string value sent
 * under the key type.
 */
package com.talderix.yxcarloan.search.bean.request;

import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class HotSearchReqBean extends BaseRequest {

    private static final String TYPE_VALUE_NEW_CAR = "xinche";
    private static final String TYPE_VALUE_SECOND_CAR = "ershouche";

    @SerializedName("type")
    private String mHotSearchType;

    public HotSearchReqBean(String tag, int type) {
        super(tag);
        // 0 picks the new-car value and 1 the used-car value; any other number, such as 2, leaves
        // the type null.
        switch (type) {
            case 0:
                mHotSearchType = TYPE_VALUE_NEW_CAR;
                break;
            case 1:
                mHotSearchType = TYPE_VALUE_SECOND_CAR;
                break;
        }
    }
}
