/*
 * Gson model of the budget filter result: the data part carries the total match count and a list
 * of car series entries. Each entry holds ids, a display name, photo URLs, fuel, price and
 * displacement lists, a down payment rate and a repayment period, plus string fields keyed by
 * their own field names. getPhoto reduces the photo list to its first URL.
 */
package com.talderix.yxcarloan.budgetfiltercar.model;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 预算筛选车辆数据返回内容
 */

public class BudgetFilterCarDataModel extends BaseHttpResult<BudgetFilterCarDataModel.BudgetFilterCarDataObj> {
    public static class BudgetFilterCarDataObj {
        /**
         * Stays 0 when the response has no Total key.
         */
        @SerializedName("Total")
        private int mTotal = 0;
        @SerializedName("BudgetList")
        private List<BudgetObj> mBudgetObjList;
        public int getTotal() {
            return mTotal;
        }

        public void setTotal(int total) {
            this.mTotal = total;
        }

        /**
         * Returns the parsed list as is, which is null if BudgetList is absent.
         */
        public List<BudgetObj> getbudgetObjList() {
            return mBudgetObjList;
        }
    }

    public static class BudgetObj {
        /**
         * CarId and ProductId are longs; missing keys leave them at 0.
         */
        @SerializedName("CarId")
        private long mCarId;
        @SerializedName("CarSerialShowName")
        private String mCarSerialShowName;
        @SerializedName("CarSerialPhotoList")
        private List<String> mPhotoList;
        @SerializedName("CarSerialFuelConsumptionPer100KmRange")
        private List<Float> mFuelConsumptionPer100KmRange;
        @SerializedName("CarSerialPriceRange")
        private List<Float> mPriceRange;
        @SerializedName("CarSerialEngineDisplacementList")
        private List<String> mEngineDisplacementList;
        @SerializedName("DownPaymentRate")
        private float mDownPaymentRate;
        @SerializedName("RepaymentPeriod")
        private int mRepaymentPeriod;
        @SerializedName("ProductId")
        private long mProductId;
        /**
         * These fields have no SerializedName, so Gson reads keys with the same names; a missing
         * key leaves the empty string, while an explicit JSON null sets null.
         */
        public String img_android_1 = "";
        public String url_android_1 = "";
        public String awaken_android="";
        public String share_android = "";
        public String title_android="";
        public String subtitle_android = "";
        public String third_imp_url_android = "";

        public long getCarId() {
            return mCarId;
        }

        public String getCarSerialShowName() {
            return mCarSerialShowName;
        }

        public float getDownPaymentRate() {
            return mDownPaymentRate;
        }

        public List<String> getEngineDisplacementList() {
            return mEngineDisplacementList;
        }

        public List<Float> getFuelConsumptionPer100KmRange() {
            return mFuelConsumptionPer100KmRange;
        }

        public String getPhoto() {
            // Only the first photo is used; a null or empty list yields null, so callers must
            // handle a missing image.
            if(mPhotoList != null && mPhotoList.size() > 0) {
                return mPhotoList.get(0);
            }

            return null;
        }

        public List<Float> getPriceRange() {
            return mPriceRange;
        }

        public long getProductId() {
            return mProductId;
        }

        public int getRepaymentPeriod() {
            return mRepaymentPeriod;
        }

        public void setCarId(long carId) {
            this.mCarId = carId;
        }

        public void setCarSerialShowName(String carSerialShowName) {
            this.mCarSerialShowName = carSerialShowName;
        }
    }
}
