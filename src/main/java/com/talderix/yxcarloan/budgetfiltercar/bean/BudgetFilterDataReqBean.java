/*
 * Request body for one page of budget-filtered cars, starting at page index 1 with 30 rows per
 * page, plus the filter map stored as a JSON string. It can be passed between Android components
 * as a Parcelable, rebuilt through CREATOR and the Parcel constructor.
 */
package com.talderix.yxcarloan.budgetfiltercar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BudgetFilterDataReqBean extends BaseRequest implements Parcelable{
    /**
     * Default page size set by the URL constructor; setPageSize can override it per request.
     */
    public static final int BUDGET_FILTER_PAGE_SIZE = 30;
    @SerializedName("pageIndex")
    private int mPageIndex;
    @SerializedName("pageSize")
    private int mPageSize;
    @SerializedName("parsDict")
    private String mParsDict;

    public int getPageIndex() {
        return mPageIndex;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public String getParsDict() {
        return mParsDict;
    }

    public BudgetFilterDataReqBean(String url) {
        super(url);
        mPageIndex = 1;
        mPageSize = BUDGET_FILTER_PAGE_SIZE;
    }
    public static final Creator<BudgetFilterDataReqBean> CREATOR = new Creator<BudgetFilterDataReqBean>() {
        @Override
        public BudgetFilterDataReqBean createFromParcel(Parcel parcel) {
            return new BudgetFilterDataReqBean(parcel);
        }

        @Override
        public BudgetFilterDataReqBean[] newArray(int i) {
            return new BudgetFilterDataReqBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values in exactly this order; changing one side
        // without the other mixes up the fields.
        dest.writeString(mUrl);
        dest.writeInt(mPageIndex);
        dest.writeInt(mPageSize);
        dest.writeString(mParsDict);
    }

    public BudgetFilterDataReqBean(Parcel parcel) {
        mUrl = parcel.readString();
        mPageIndex = parcel.readInt();
        mPageSize = parcel.readInt();
        mParsDict = parcel.readString();
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * Gson turns the map into a JSON object string, so a map holding price mapped to 3 is stored
     * as {"price":3}.
     */
    public void setParsDict(Map<String, Integer> pars) {
        Gson gson = new Gson();
        mParsDict = gson.toJson(pars);
    }

}
