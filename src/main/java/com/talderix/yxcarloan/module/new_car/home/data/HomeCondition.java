/*
 * Gson-mapped data with two lists: condition modules, each holding its own list of terms, and
 * brand entries with logos. Each @SerializedName ties a camelCase field to a PascalCase JSON key.
 * A key missing from the JSON leaves its list null and its int 0.
 */
package com.talderix.yxcarloan.module.new_car.home.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeCondition {
    /**
     * Null, not empty, when the ConditionInfo key is missing, so callers should check before
     * iterating.
     */
    @SerializedName("ConditionInfo")
    private List<ConditionInfoBean> conditionInfo;
    @SerializedName("SaleBread")
    private List<SaleBreadBean> saleBread;
    public List<ConditionInfoBean> getConditionInfo() {
        return conditionInfo;
    }

    public List<SaleBreadBean> getSaleBread() {
        return saleBread;
    }

    public void setConditionInfo(List<ConditionInfoBean> conditionInfo) {
        this.conditionInfo = conditionInfo;
    }

    public void setSaleBread(List<SaleBreadBean> saleBread) {
        this.saleBread = saleBread;
    }

    /**
     * One module: an id and name plus its TermList. Here moduleId is read from the ModuleId key.
     */
    public static class ConditionInfoBean {


        @SerializedName("ModuleId")
        private int moduleId;
        @SerializedName("ModuleName")
        private String moduleName;
        @SerializedName("TermList")
        private List<TermListBean> termList;


        public int getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public List<TermListBean> getTermList() {
            return termList;
        }

        public void setModuleId(int moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setTermList(List<TermListBean> termList) {
            this.termList = termList;
        }


        /**
         * Nested in ConditionInfoBean but static, so it can be built without an outer instance.
         */
        public static class TermListBean{

            private int moduleId;



            /**
             * Gson fills this with Integer objects. A JSON null element stays null and throws on
             * unboxing, and nothing here fixes how many values the list holds.
             */
            @SerializedName("Range")
            private List<Integer> range;
            @SerializedName("ShowName")
            private String showName;
            @SerializedName("TermId")
            private int termId;
            @SerializedName("TermName")
            private String termName;


            public int getModuleId() {
                return moduleId;
            }

            public List<Integer> getRange() {
                return range;
            }

            public String getShowName() {
                return showName;
            }

            public int getTermId() {
                return termId;
            }

            public String getTermName() {
                return termName;
            }

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public void setRange(List<Integer> range) {
                this.range = range;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setTermId(int termId) {
                this.termId = termId;
            }

            public void setTermName(String termName) {
                this.termName = termName;
            }
        }
    }

    /**
     * One brand entry. masterBrandId is 0 when MasterBrandId is absent, which callers can't tell
     * apart from a real id of 0.
     */
    public static class SaleBreadBean {

        @SerializedName("LogoUrl")
        private String logoUrl;
        @SerializedName("MasterBrandId")
        private int masterBrandId;
        @SerializedName("MasterBrandName")
        private String masterBrandName;

        public String getLogoUrl() {
            return logoUrl;
        }

        public int getMasterBrandId() {
            return masterBrandId;
        }

        public String getMasterBrandName() {
            return masterBrandName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setMasterBrandId(int masterBrandId) {
            this.masterBrandId = masterBrandId;
        }

        public void setMasterBrandName(String masterBrandName) {
            this.masterBrandName = masterBrandName;
        }
    }
}
