/*
 * Request body for one product list page, serialized by Gson through the SerializedName keys and
 * posted by ProListDataService. The page keeps one instance, changes a field when a filter or the
 * page changes, and sends it again. Every field never set goes out with its default: 0, false, or
 * null for strings.
 */
package com.talderix.yxcarloan.module.new_car.product_list.data;

import com.google.gson.annotations.SerializedName;

/**
 * 产品列表请求，以JSON提交；同一对象随筛选、翻页修改后重发
 */
public class ProListDataRequest {

    //每页6条，列表页据此算总页数
    public static final int PAGE_SIZE = 6;

    @SerializedName("CarId")
    private long mCarId;
    @SerializedName("DealerId")
    private String mDealerId;
    //车价，万元
    @SerializedName("CarPrice")
    private double mCarPrice;
    /**
     * Same scale as the product_percentage strings that ProListLoanView parses, where 0.3 is shown
     * as 30%.
     */
    @SerializedName("DownPaymentRate")
    private float mDownPaymentRate;
    @SerializedName("RepaymentPeriod")
    private int mRepaymentPeriod;
    //排序项的filterTag
    @SerializedName("SortName")
    private String mSortName;
    //只看有优惠的方案
    @SerializedName("Discount")
    private boolean mDiscount;
    //资质选择，JSON：{模块id:选项id}
    @SerializedName("ParsDict")
    private String mParsDict;
    //0为不限公司
    @SerializedName("CompanyId")
    private int mCompanyId;
    /**
     * Pages count from 1, so the first request needs no setPageIndex call.
     */
    @SerializedName("PageIndex")
    private int mPageIndex = 1;
    /**
     * There is no setter, so every request asks for PAGE_SIZE rows.
     */
    @SerializedName("PageSize")
    private int mPageSize = PAGE_SIZE;

    public void setCarId(long carId) {
        mCarId = carId;
    }

    public void setDealerId(String dealerId) {
        mDealerId = dealerId;
    }

    public void setCarPrice(double carPrice) {
        mCarPrice = carPrice;
    }

    public void setDownPaymentRate(float downPaymentRate) {
        mDownPaymentRate = downPaymentRate;
    }

    public void setRepaymentPeriod(int repaymentPeriod) {
        mRepaymentPeriod = repaymentPeriod;
    }

    public void setSortName(String sortName) {
        mSortName = sortName;
    }

    public void setDiscount(boolean discount) {
        mDiscount = discount;
    }

    public void setParsDict(String parsDict) {
        mParsDict = parsDict;
    }

    public void setCompanyId(int companyId) {
        mCompanyId = companyId;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }
}
