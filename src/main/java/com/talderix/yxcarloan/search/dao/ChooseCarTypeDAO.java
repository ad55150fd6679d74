/*
 * Gson model for the choose-car-type response: BaseHttpResult wraps one ChooseCarTypeSerial
 * holding the brand id, name and logo and, under the JSON key Serials, a list of Category groups.
 * Each Category carries a category name, a brand name and, under CategoryCollection, the
 * ChooseCarTypeBean entries for that group. The classes only hold what Gson parses, and the
 * accessors read and write the fields directly.
 */
package com.talderix.yxcarloan.search.dao;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.search.bean.ChooseCarTypeBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChooseCarTypeDAO extends BaseHttpResult<ChooseCarTypeDAO.ChooseCarTypeSerial> {

    public static class ChooseCarTypeSerial {

        @SerializedName("BrandsId")
        private String mBrandsId;
        /**
         * Read from the key BrandName, whereas Category below reads BrandsName; each key has to
         * match what the server sends.
         */
        @SerializedName("BrandName")
        private String mBrandsName;
        @SerializedName("BrandLogo")
        private String mBrandLogo;
        /**
         * The key Serials fills the category group list, despite the field's name.
         */
        @SerializedName("Serials")
        private List<Category> mCategoryList;

        public String getBrandLogo() {
            return mBrandLogo;
        }

        public String getBrandsId() {
            return mBrandsId;
        }

        public String getBrandsName() {
            return mBrandsName;
        }

        public List<Category> getCategoryList() {
            return mCategoryList;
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

        public void setCategoryList(List<Category> categoryList) {
            mCategoryList = categoryList;
        }
    }

    public static class Category {
        @SerializedName("CategoryName")
        private String mCategoryName;
        /**
         * Null when the group has no CategoryCollection key; otherwise it keeps the server's
         * order.
         */
        @SerializedName("CategoryCollection")
        private List<ChooseCarTypeBean> mChooseCarBeanList;

        public String getBrandsName() {
            return mBrandsName;
        }

        public String getCategoryName() {
            return mCategoryName;
        }

        public List<ChooseCarTypeBean> getChooseCarBeanList() {
            return mChooseCarBeanList;
        }

        public void setBrandsName(String brandsName) {
            mBrandsName = brandsName;
        }

        public void setCategoryName(String categoryName) {
            mCategoryName = categoryName;
        }

        public void setChooseCarBeanList(List<ChooseCarTypeBean> chooseCarBeanList) {
            mChooseCarBeanList = chooseCarBeanList;
        }

        /**
         * Declared after the accessors but serialized like any other field, under the key
         * BrandsName.
         */
        @SerializedName("BrandsName")
        private String mBrandsName;
    }

}
