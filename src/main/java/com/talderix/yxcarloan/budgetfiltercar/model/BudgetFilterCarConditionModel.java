/*
 * Gson model of the filter condition response: the data part holds condition groups under baseInfo
 * and brand entries under brandInfo. Each group carries an id, a name, its selectable terms and a
 * local selected index that getSelectedTermObj uses to return the chosen term. Terms hold a
 * display name, an id and an integer range list. Defaults set at declaration, such as 0 and -1,
 * remain when the JSON lacks the key, since Gson builds these classes through their default
 * constructors.
 */
package com.talderix.yxcarloan.budgetfiltercar.model;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 筛选条件请求返回的实体对象
 */

public class BudgetFilterCarConditionModel extends BaseHttpResult<BudgetFilterCarConditionModel.BudgetFilterCarConditionObj> {
    /**
     * Payload of the response; both lists are null when their keys are missing from the JSON.
     */
    public static class BudgetFilterCarConditionObj{
        @SerializedName("baseInfo")
        private List<BaseInfoObj> mBaseInfoList;
        @SerializedName("brandInfo")
        private List<BrandInfo> mBrandInfoList;

        public List<BaseInfoObj> getBaseInfoList() {
            return mBaseInfoList;
        }

        public List<BrandInfo> getBrandInfoList() {
            return mBrandInfoList;
        }

        public void setBaseInfoList(List<BaseInfoObj> baseInfoObjList) {
            this.mBaseInfoList = baseInfoObjList;
        }

        public void setBrandInfoList(List<BrandInfo> brandInfoList) {
            this.mBrandInfoList = brandInfoList;
        }
    }

    /**
     * One condition group parsed from baseInfo, plus the local selection index declared below its
     * name field.
     */
    public static class BaseInfoObj{
        @SerializedName("ModuleId")
        private int mModuleId = 0;
        @SerializedName("ModuleName")
        private String mModuleName;
        //当前选中条件索引，默认为0
        private int mSelectedPos = 0;
        @SerializedName("TermList")
        private List<TermObj> mTermObjList;

        public int getModuleId() {
            return mModuleId;
        }

        public String getModuleName() {
            return mModuleName;
        }

        public int getSelectedPos() {
            return mSelectedPos;
        }

        public TermObj getSelectedTermObj(){
            // Returns null for a missing or empty term list; otherwise the index is used as is, so
            // with three terms and index 1 the second term comes back.
            if(mTermObjList != null && mTermObjList.size() > 0) {
                return mTermObjList.get(mSelectedPos);
            }

            return null;
        }

        public List<TermObj> getTermObjList() {
            return mTermObjList;
        }

        public void setModuleId(String moudleId) {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text; "12"
            // becomes 12.
            this.mModuleId = Integer.parseInt(moudleId);
        }

        public void setMoudleName(String moudleName) {
            this.mModuleName = moudleName;
        }

        /**
         * Stores the index without a bounds check; it must stay below the term count for
         * getSelectedTermObj to work.
         */
        public void setSelectedPos(int selectedPos) {
            this.mSelectedPos = selectedPos;
        }

        public void setTermObjList(List<TermObj> termObjList) {
            this.mTermObjList = termObjList;
        }
    }

    /**
     * A single choosable term; the sort adapter shows its TermName as the tab text.
     */
    public static class TermObj{
        @SerializedName("Range")
        private List<Integer> mRangeList;
        @SerializedName("ShowName")
        private String mShowName;
        @SerializedName("TermId")
        private int mTermId;
        @SerializedName("TermName")
        private String mTermName;

        public List<Integer> getRangeList() {
            return mRangeList;
        }

        public String getShowName() {
            return mShowName;
        }

        public int getTermId() {
            return mTermId;
        }

        public String getTermName() {
            return mTermName;
        }

        public void setRangeList(List<Integer> rangeList) {
            this.mRangeList = rangeList;
        }

        public void setShowName(String showName) {
            this.mShowName = showName;
        }

        public void setTermId(int termId) {
            this.mTermId = termId;
        }

        public void setTermName(String termName) {
            this.mTermName = termName;
        }
    }

    public static class BrandInfo{
        @SerializedName("LogoUrl")
        private String mLogoUrl;
        /**
         * -1 remains when the JSON has no MasterBrandId key or the setter is never called.
         */
        @SerializedName("MasterBrandId")
        private int mMasterBrandId = -1;
        @SerializedName("MasterBrandName")
        private String mMasterBrandName;

        public String getLogoUrl() {
            return mLogoUrl;
        }

        public int getMasterBrandId() {
            return mMasterBrandId;
        }

        public String getMasterBrandName() {
            return mMasterBrandName;
        }

        public void setLogoUrl(String logoUrl) {
            this.mLogoUrl = logoUrl;
        }

        public void setMasterBrandId(int masterBrandId) {
            this.mMasterBrandId = masterBrandId;
        }

        public void setMasterBrandName(String masterBrandName) {
            this.mMasterBrandName = masterBrandName;
        }
    }
}
