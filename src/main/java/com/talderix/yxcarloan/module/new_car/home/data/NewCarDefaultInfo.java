/*
 * Gson-mapped summary data: several text and count values kept as strings, plus a list of recent
 * applications. Each application carries an approve quota, a company name and a call name. Every
 * field maps from a PascalCase key through @SerializedName.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewCarDefaultInfo {

    /**
     * Counts such as ApplyNum, CarCount and LoanTotal arrive as strings. They are shown as
     * delivered and need parsing before any arithmetic, and Unit is kept apart from them.
     */
    @SerializedName("ApplyNum")
    private String applyNum;
    @SerializedName("ApplyTxt")
    private String applyTxt;
    @SerializedName("CarCount")
    private String carCount;
    @SerializedName("JsdTxt")
    private String jsdTxt;
    @SerializedName("LoanTotal")
    private String loanTotal;
    @SerializedName("LoanTxt")
    private String loanTxt;
    @SerializedName("Unit")
    private String unit;
    /**
     * Null when RecentApplyOrder is absent from the JSON, so check before iterating.
     */
    @SerializedName("RecentApplyOrder")
    private List<RecentApplyOrder> recentApplyOrder;

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyTxt() {
        return applyTxt;
    }

    public String getCarCount() {
        return carCount;
    }

    public String getJsdTxt() {
        return jsdTxt;
    }

    public String getLoanTotal() {
        return loanTotal;
    }

    public String getLoanTxt() {
        return loanTxt;
    }

    public List<RecentApplyOrder> getRecentApplyOrder() {
        return recentApplyOrder;
    }

    public String getUnit() {
        return unit;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setApplyTxt(String applyTxt) {
        this.applyTxt = applyTxt;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public void setJsdTxt(String jsdTxt) {
        this.jsdTxt = jsdTxt;
    }

    public void setLoanTotal(String loanTotal) {
        this.loanTotal = loanTotal;
    }

    public void setLoanTxt(String loanTxt) {
        this.loanTxt = loanTxt;
    }

    public void setRecentApplyOrder(List<RecentApplyOrder> recentApplyOrder) {
        this.recentApplyOrder = recentApplyOrder;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Non-static inner class, so Java code needs an enclosing NewCarDefaultInfo to construct one.
     */
    public class RecentApplyOrder {

        /**
         * A double, so it is 0.0 when absent and subject to floating-point rounding. Format it
         * before display rather than printing it raw.
         */
        @SerializedName("ApproveQuota")
        private double approveQuota;
        @SerializedName("LoanCompanyName")
        private String loanCompanyName;
        /**
         * Kept as delivered; this class does no masking or formatting of the name.
         */
        @SerializedName("UserCallName")
        private String userCallName;

        public double getApproveQuota() {
            return approveQuota;
        }

        public String getLoanCompanyName() {
            return loanCompanyName;
        }

        public String getUserCallName() {
            return userCallName;
        }

        public void setApproveQuota(double approveQuota) {
            this.approveQuota = approveQuota;
        }

        public void setLoanCompanyName(String loanCompanyName) {
            this.loanCompanyName = loanCompanyName;
        }

        public void setUserCallName(String userCallName) {
            this.userCallName = userCallName;
        }
    }
}
