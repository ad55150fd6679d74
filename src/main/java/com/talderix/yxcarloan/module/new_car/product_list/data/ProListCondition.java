/*
 * Holds the filter choices the product list page offers, parsed by Gson through the SerializedName
 * keys. A sort or mark item's filterTag is what gets copied into a ProListDataRequest. A
 * qualification module's id, together with one of its BaseInfo ids, makes one entry of the
 * request's ParsDict map. The class only carries data, and the getters return the parsed lists
 * themselves.
 */
package com.talderix.yxcarloan.module.new_car.product_list.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 产品列表筛选条件：排序项、标记项（易鑫自营等）、资质模块
 */
public class ProListCondition {

    //排序选项，第0项为默认排序
    @SerializedName("SortInfo")
    private List<FilterInfoItem> mSortInfo;

    //标记选项，id为1的是自营，其filterTag为自营公司id
    @SerializedName("MarkInfo")
    private List<FilterInfoItem> mMarkInfo;

    //资质模块，每个模块一组可选项
    @SerializedName("QualificationBaseInfo")
    private List<QualificationBaseInfoItem> mQualificationBaseInfo;

    /**
     * Null when the response has no SortInfo key, since Gson leaves absent fields unset; a caller
     * that reads item 0 as the default needs a non-empty list.
     */
    public List<FilterInfoItem> getSortInfo() {
        return mSortInfo;
    }

    public List<FilterInfoItem> getMarkInfo() {
        return mMarkInfo;
    }

    public List<QualificationBaseInfoItem> getQualificationBaseInfo() {
        return mQualificationBaseInfo;
    }

    /**
     * 一个排序或标记项；filterTag是发给列表接口的值
     */
    public static class FilterInfoItem {
        @SerializedName("Id")
        private int mId;
        @SerializedName("Name")
        private String mName;
        @SerializedName("FilterTag")
        private String mFilterTag;

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getFilterTag() {
            return mFilterTag;
        }
    }

    /**
     * 一个资质模块，如“信用记录”，含若干可选项
     */
    public static class QualificationBaseInfoItem {
        /**
         * The key of this module's entry in ParsDict.
         */
        @SerializedName("ModuleId")
        private int mModuleId;
        @SerializedName("ModuleName")
        private String mModuleName;
        @SerializedName("BaseInfo")
        private List<BaseInfo> mBaseInfo;

        public int getModuleId() {
            return mModuleId;
        }

        public String getModuleName() {
            return mModuleName;
        }

        public List<BaseInfo> getBaseInfo() {
            return mBaseInfo;
        }
    }

    /**
     * 资质模块中的一项
     */
    public static class BaseInfo {
        /**
         * The value sent for this module in ParsDict when this option is chosen.
         */
        @SerializedName("Id")
        private int mId;
        @SerializedName("Description")
        private String mDescription;

        public int getId() {
            return mId;
        }

        public String getDescription() {
            return mDescription;
        }
    }
}
