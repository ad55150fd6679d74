/*
 * Data model for one filter group as the server sends it, holding the group's key and its entries.
 * Both classes are serializable, and UCarFilterHolder relies on that to deep-copy them before it
 * opens the filter screen.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.data;

import com.talderix.yxcarloan.common.model.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One filter group of the used-car list (sort, price, age...), as the server sends it. ParentKey is
 * the group's letter, which is also the key its values are sent under.
 */
public class UCarFilterResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public String ParentKey = "";
    public List<Category> CategoryList = new ArrayList<>();

    /**
     * One entry of a group. An empty CategoryKey marks the "不限" entry; CategoryVal is what the
     * server filters by, ranges written low|high.
     */
    public static class Category implements Serializable {
        private static final long serialVersionUID = 1L;
        public String CategoryKey = "";
        public String CategoryVal = "";
        public String ShowName = "";
        /**
         * 标签上显示的名称
         */
        public String FilterShowName = "";
        /**
         * Several entries may carry this flag. UCarFilterHolder.selected takes the first selected
         * entry that has a non-empty key.
         */
        public boolean IsSelected;

        /**
         * Drops a custom value in place, so whoever holds this object sees it gone.
         */
        public void clear() {
            CategoryKey = "";
            CategoryVal = "";
            ShowName = "";
            FilterShowName = "";
            IsSelected = false;
        }
    }
}
