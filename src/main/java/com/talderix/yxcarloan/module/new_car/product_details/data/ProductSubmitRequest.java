/*
 * Builds an appointment-application request. Setters fill product, car, adviser, city, car price,
 * business line, down payment, loan amount, dealer, loan package, company, source and fromType,
 * and each value goes out under the JSON key in its annotation. The constructor passes its
 * argument to BaseRequest and then runs setFrom, so From reflects the app channel from the moment
 * the object is built.
 */
package com.talderix.yxcarloan.module.new_car.product_details.data;

import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseRequest;
import com.talderix.yxcarloan.utils.StrUtil;
import com.google.gson.annotations.SerializedName;

/**
 * 预约申请
 */

public class ProductSubmitRequest extends BaseRequest {
    @SerializedName("ProductId")
    private int mProductId;
    @SerializedName("CarId")
    private int mCarId;
    @SerializedName("AdviserId")
    private String mAdviserId;
    @SerializedName("CityId")
    private int mCityId;
    @SerializedName("CarPrice")
    private String mCarPrice;
    @SerializedName("BusLine")
    private int mBusLine;
    /**
     * These two are boxed Doubles, so they stay null when never set, whereas the int fields fall
     * back to 0.
     */
    @SerializedName("DownPayment")
    private Double mDownPayment;
    @SerializedName("LoanAmount")
    private Double mLoanAmount;
    @SerializedName("DealerId")
    private String mDealerId;
    @SerializedName("LoanPackageId")
    private String mLoanPackageId;
    @SerializedName("CompanyId")
    private int mCompanyId;
    @SerializedName("Source")
    private String mSource;
    /**
     * "000" stays in place when the channel is empty, has no underscore, or leaves nothing usable
     * after the first underscore.
     */
    @SerializedName("From")
    private String mFrom = "000";

    @SerializedName("fromType")
    private int mFromType;

    public ProductSubmitRequest(String str) {
        super(str);
        setFrom();
    }

    public int getBusLine() {
        return mBusLine;
    }

    public int getCityId() {
        return mCityId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setAdviserId(String mAdviserId) {
        this.mAdviserId = mAdviserId;
    }

    public void setBusLine(int mBusLine) {
        this.mBusLine = mBusLine;
    }

    /**
     * setCardId and setCardPrice fill the CarId and CarPrice keys despite the "Card" spelling in
     * their names.
     */
    public void setCardId(int cardId) {
        this.mCarId = cardId;
    }

    public void setCardPrice(String mCardPrice) {
        this.mCarPrice = mCardPrice;
    }

    public void setCityId(int mCityId) {
        this.mCityId = mCityId;
    }

    public void setCompanyId(int mCompanyId) {
        this.mCompanyId = mCompanyId;
    }

    public void setDealerId(String mDealerId) {
        this.mDealerId = mDealerId;
    }

    public void setDownPayment(Double mDownPayment) {
        this.mDownPayment = mDownPayment;
    }

    // 渠道名中 "_" 后的部分作为来源
    public void setFrom() {
        String channel = YXCarLoanApp.getInstance().getAppChannel();
        if (StrUtil.isEmpty(channel) || !channel.contains("_"))
            return;
        // split takes a regex and drops trailing empty pieces. "web_abc_x" yields "abc", and
        // "_abc" yields "abc". "web_" splits to just ["web"], so the length check below keeps
        // "000".
        String[] arr = channel.split("_");
        if (arr.length > 1)
            mFrom = arr[1];
    }

    public void setFromType(int mFromType) {
        this.mFromType = mFromType;
    }

    public void setLoanAmount(Double mLoanAmount) {
        this.mLoanAmount = mLoanAmount;
    }

    public void setLoanPackageId(String mLoanPackageId) {
        this.mLoanPackageId = mLoanPackageId;
    }

    public void setProductId(int mProductId) {
        this.mProductId = mProductId;
    }

    public void setSource(String mSource) {
        this.mSource = mSource;
    }
}
