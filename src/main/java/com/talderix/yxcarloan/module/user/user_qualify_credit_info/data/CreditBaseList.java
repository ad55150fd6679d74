/*
 * Data holder for one qualification module and its options. It has no setters, so its values are
 * fixed once the answer has been parsed.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.data;

import java.util.List;

/**
 * 一项资质（模块）及其选项。模块 id：1 收入，2 职业，3 信用，4 房产，5 保险，6 公积金。
 */
public class CreditBaseList {

    private int moduleId;
    private String moduleName;
    private List<CreditBaseInfo> baseInfo;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<CreditBaseInfo> getBaseInfo() {
        return baseInfo;
    }

    /**
     * 一个选项；isSelected 表示用户上次提交时选的是它。
     */
    public static class CreditBaseInfo {

        private int id;
        private String name;
        private int orderNum;
        private boolean isSelected;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public boolean getIsSelected() {
            return isSelected;
        }
    }
}
