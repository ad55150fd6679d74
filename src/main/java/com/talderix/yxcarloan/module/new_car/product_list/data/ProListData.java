/*
 * One page of the product list response, parsed by Gson. RowCount counts every matching product,
 * not just this page, so with six per page a count of 14 spreads over pages of 6, 6 and 2.
 * DownPayment and LoanMoney are single figures for the car at the requested rate, not per product.
 * ProductInfos feeds ProListDataAdapter, which shows one row per entry and hands the tapped entry
 * to its click listener.
 */
package com.talderix.yxcarloan.module.new_car.product_list.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 产品列表一页：总条数、按首付比例算出的首付与贷款额（万元文本）和本页产品
 */
public class ProListData {

    /**
     * Stays 0 when the key is missing, which reads the same as no products at all.
     */
    @SerializedName("RowCount")
    private int mRowCount;
    @SerializedName("DownPayment")
    private String mDownPayment;
    @SerializedName("LoanMoney")
    private String mLoanMoney;
    @SerializedName("ProductInfos")
    private List<ProductInfo> mProductInfos;

    public int getRowCount() {
        return mRowCount;
    }

    public String getDownPayment() {
        return mDownPayment;
    }

    public String getLoanMoney() {
        return mLoanMoney;
    }

    public List<ProductInfo> getProductInfos() {
        return mProductInfos;
    }

    /**
     * 一个金融方案
     */
    public static class ProductInfo {
        @SerializedName("Id")
        private long mId;
        @SerializedName("PackageId")
        private long mPackageId;
        @SerializedName("PackageName")
        private String mPackageName;
        @SerializedName("CompanyId")
        private int mCompanyId;
        @SerializedName("CompanyName")
        private String mCompanyName;
        @SerializedName("CompanyLogoUrl")
        private String mCompanyLogoUrl;
        //月供，元
        @SerializedName("MonthlyPayment")
        private String mMonthlyPayment;
        //总成本，元
        @SerializedName("TotalCost")
        private String mTotalCost;
        /**
         * Filled into the prolist_apply_count string as a number by the adapter.
         */
        @SerializedName("ApplyCount")
        private int mApplyCount;
        //优惠说明，无优惠时为空
        @SerializedName("PromotionText")
        private String mPromotionText;
        /**
         * Null when absent, and the adapter then shows an empty line; otherwise the adapter joins
         * the entries with " | ".
         */
        @SerializedName("Features")
        private List<String> mFeatures;
        /**
         * Nested object, null when the key is missing from the product.
         */
        @SerializedName("AdviserInfo")
        private AdviserInfo mAdviserInfo;

        public long getId() {
            return mId;
        }

        public long getPackageId() {
            return mPackageId;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public int getCompanyId() {
            return mCompanyId;
        }

        public String getCompanyName() {
            return mCompanyName;
        }

        public String getCompanyLogoUrl() {
            return mCompanyLogoUrl;
        }

        /**
         * Shown through the prolist_monthly_payment format without any number parsing, so the text
         * keeps whatever formatting the server gave it.
         */
        public String getMonthlyPayment() {
            return mMonthlyPayment;
        }

        public String getTotalCost() {
            return mTotalCost;
        }

        public int getApplyCount() {
            return mApplyCount;
        }

        public String getPromotionText() {
            return mPromotionText;
        }

        public List<String> getFeatures() {
            return mFeatures;
        }

        public AdviserInfo getAdviserInfo() {
            return mAdviserInfo;
        }
    }

    /**
     * 方案的贷款顾问，CN400为400电话，exTen为分机号
     */
    public static class AdviserInfo {
        @SerializedName("Id")
        private int mId;
        @SerializedName("Name")
        private String mName;
        @SerializedName("CN400")
        private String mCN400;
        @SerializedName("ExTen")
        private String mExTen;

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getCN400() {
            return mCN400;
        }

        public String getExTen() {
            return mExTen;
        }
    }
}
