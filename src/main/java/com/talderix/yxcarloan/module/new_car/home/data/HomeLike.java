/*
 * Gson-mapped wrapper around a list of entries under the ResultData key. Each entry mixes public
 * string fields, bound by their own names, with private car, price and loan-package fields bound
 * to PascalCase keys. The list starts empty, so a missing key yields an empty list. An explicit
 * JSON null, or setRestulDatas(null), still replaces it with null.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeLike {


    @SerializedName("ResultData")
    private List<ResultData> resultDatas = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public List<ResultData> getRestulDatas() {
        return resultDatas;
    }

    public void setRestulDatas(List<ResultData> resultDatas) {
        this.resultDatas = resultDatas;
    }

    /**
     * Non-static inner class, so constructing one in Java code needs an enclosing HomeLike
     * instance, e.g. home.new ResultData().
     */
    public class ResultData {
        public String img_android_1 = "";
        public String url_android_1 = "";
        public String awaken_android = "";
        public String share_android = "";
        public String title_android = "";
        public String subtitle_android = "";
        public String third_imp_url_android = "";

        /**
         * Ids read 0 when their keys are missing, as int fields cannot be null.
         */
        @SerializedName("CarId")
        private int carId;
        @SerializedName("CarImgageUrl")
        private String carImgageUrl;
        /**
         * Max and min prices are independent doubles that read 0.0 when their keys are absent.
         * Nothing here checks that min does not exceed max.
         */
        @SerializedName("CarSerialMaxPrice")
        private double carSerialMaxPrice;
        @SerializedName("CarSerialMinPrice")
        private double carSerialMinPrice;
        @SerializedName("CarSeriesId")
        private int carSeriesId;
        @SerializedName("CarSeriesName")
        private String carSeriesName;
        @SerializedName("CompanyName")
        private String companyName;
        /**
         * MonthlySupply here and RepaymentPeriod below are strings, so any arithmetic on them
         * needs parsing first.
         */
        @SerializedName("MonthlySupply")
        private String monthlySupply;
        @SerializedName("PackageId")
        private int packageId;
        @SerializedName("PackageName")
        private String packageName;
        @SerializedName("ProductId")
        private int productId;
        @SerializedName("RepaymentPeriod")
        private String repaymentPeriod;

        public int getCarId() {
            return carId;
        }

        public String getCarImgageUrl() {
            return carImgageUrl;
        }

        public double getCarSerialMaxPrice() {
            return carSerialMaxPrice;
        }

        public double getCarSerialMinPrice() {
            return carSerialMinPrice;
        }

        public int getCarSeriesId() {
            return carSeriesId;
        }

        public String getCarSeriesName() {
            return carSeriesName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getMonthlySupply() {
            return monthlySupply;
        }

        public int getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getProductId() {
            return productId;
        }

        public String getRepaymentPeriod() {
            return repaymentPeriod;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public void setCarImgageUrl(String carImgageUrl) {
            this.carImgageUrl = carImgageUrl;
        }

        public void setCarSerialMaxPrice(double carSerialMaxPrice) {
            this.carSerialMaxPrice = carSerialMaxPrice;
        }

        public void setCarSerialMinPrice(double carSerialMinPrice) {
            this.carSerialMinPrice = carSerialMinPrice;
        }

        public void setCarSeriesId(int carSeriesId) {
            this.carSeriesId = carSeriesId;
        }

        public void setCarSeriesName(String carSeriesName) {
            this.carSeriesName = carSeriesName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setMonthlySupply(String monthlySupply) {
            this.monthlySupply = monthlySupply;
        }

        public void setPackageId(int packageId) {
            this.packageId = packageId;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setRepaymentPeriod(String repaymentPeriod) {
            this.repaymentPeriod = repaymentPeriod;
        }
    }
}
