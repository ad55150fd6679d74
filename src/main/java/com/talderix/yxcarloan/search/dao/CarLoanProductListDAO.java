/*
 * Gson model for the car-loan product list response: BaseHttpResult wraps one
 * CarLoanProductListObj. That object holds the brand id, name and logo plus a list of
 * ViewCarSelector groups. Each group is a category name with its CategoryCollection entries, so
 * the data nests brand, then category group, then single entries with their prices. Every class is
 * a plain holder whose fields Gson fills by their SerializedName keys, and the accessors only read
 * and write those fields.
 */
package com.talderix.yxcarloan.search.dao;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.search.bean.CarDealerPriceBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarLoanProductListDAO extends BaseHttpResult<CarLoanProductListDAO.CarLoanProductListObj> {

    public static class CarLoanProductListObj {

        @SerializedName("BrandsId")
        private String mBrandsId;
        /**
         * The JSON key is BrandName while the field and accessors say BrandsName; changing the
         * annotation to match the field would stop the value from being read.
         */
        @SerializedName("BrandName")
        private String mBrandsName;
        @SerializedName("BrandLogo")
        private String mBrandLogo;
        /**
         * Null when the key is missing from the response, so callers must check before iterating.
         */
        @SerializedName("viewCarSelectorList")
        private List<ViewCarSelector> mViewCarSelectorList;

        public String getBrandLogo() {
            return mBrandLogo;
        }

        public String getBrandsId() {
            return mBrandsId;
        }

        public String getBrandsName() {
            return mBrandsName;
        }

        public List<ViewCarSelector> getViewCarSelectorList() {
            return mViewCarSelectorList;
        }

        public void setBrandLogo(String brandLogo) {
            mBrandLogo = brandLogo;
        }

        public void setBrandsId(String brandsId) {
            mBrandsId = brandsId;
        }

        public void setBrandsName(String brandsName) {
            mBrandsName = brandsName;
        }

        public void setViewCarSelectorList(List<ViewCarSelector> viewCarSelectorList) {
            mViewCarSelectorList = viewCarSelectorList;
        }
    }

    public static class ViewCarSelector {
        @SerializedName("CategoryName")
        private String mCategoryName;
        /**
         * Kept in the order of the JSON array; null if the key is absent.
         */
        @SerializedName("categoryCollectionList")
        private List<CategoryCollection> mCategoryCollectionList;

        /**
         * Returns the field itself, not a copy, so changes made by the caller alter this object.
         */
        public List<CategoryCollection> geCategoryCollectionList() {
            return mCategoryCollectionList;
        }

        public String getCategoryName() {
            return mCategoryName;
        }

        public void setCategoryCollectionList(List<CategoryCollection> categoryCollectionList) {
            mCategoryCollectionList = categoryCollectionList;
        }

        public void setCategoryName(String categoryName) {
            mCategoryName = categoryName;
        }
    }

    public static class CategoryCollection {
        @SerializedName("Id")
        private String mId;
        @SerializedName("Name")
        private String mName;
        @SerializedName("Spell")
        private String mSpell;
        @SerializedName("CategoryBasis")
        private String mCategoryBasis;
        /**
         * Boxed Double: stays null when the response has no Price, and unboxing that null into a
         * double throws NullPointerException.
         */
        @SerializedName("Price")
        private Double mPrice;
        /**
         * The average price arrives as a string and is kept apart from its display text in
         * AvgPriceTxt; nothing here parses it.
         */
        @SerializedName("AvgPrice")
        private String mAvgPrice;
        @SerializedName("AvgPriceTxt")
        private String mAvgPriceTxt;
        /**
         * Boxed Boolean with three states: true, false, or null when absent; test it with
         * Boolean.TRUE.equals to avoid a NullPointerException.
         */
        @SerializedName("HasCarDealerPrices")
        private Boolean mHasCarDealerPrices;
        /**
         * Dealer price entries parsed into CarDealerPriceBean, filled by Gson or
         * setCarDealerPrices.
         */
        @SerializedName("CarDealerPrices")
        private List<CarDealerPriceBean> mCarDealerPrices;

        public String getAvgPrice() {
            return mAvgPrice;
        }

        public String getAvgPriceTxt() {
            return mAvgPriceTxt;
        }

        public String getCategoryBasis() {
            return mCategoryBasis;
        }

        public Boolean getHasCarDealerPrices() {
            return mHasCarDealerPrices;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public Double getPrice() {
            return mPrice;
        }

        public String getSpell() {
            return mSpell;
        }

        public void setAvgPrice(String avgPrice) {
            mAvgPrice = avgPrice;
        }

        public void setAvgPriceTxt(String avgPriceTxt) {
            mAvgPriceTxt = avgPriceTxt;
        }

        public void setCarDealerPrices(List<CarDealerPriceBean> carDealerPrices) {
            mCarDealerPrices = carDealerPrices;
        }

        public void setCategoryBasis(String categoryBasis) {
            mCategoryBasis = categoryBasis;
        }

        public void setHasCarDealerPrices(Boolean hasCarDealerPrices) {
            mHasCarDealerPrices = hasCarDealerPrices;
        }

        public void setId(String id) {
            mId = id;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setPrice(Double price) {
            mPrice = price;
        }

        public void setSpell(String spell) {
            mSpell = spell;
        }
    }

}
