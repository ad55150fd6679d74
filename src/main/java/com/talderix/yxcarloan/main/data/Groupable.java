package com.talderix.yxcarloan.main.data;

/**
 * 可分组的列表项
 */
public interface Groupable {
    /**
     * 获取组名
     * @return 组名
     */
    String getGroupName();
}
