/*
 * Holds the middle part of the used-car home page: two filter groups, prices and levels, each a
 * list of CategoryListBean entries, plus a list of hot brands. Like the bottom rows, every type
 * here has only getters and no constructor. A group or list missing from the data leaves its
 * getter returning null, and unset flags and ids stay false or 0.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.data;

import java.util.List;

/**
 * 二手车首页中间部分: quick picks by price and by level, and the hot brands.
 */
public class SecondHandCarCenter {
    private CategoryBean Prices;
    private CategoryBean Levels;
    private List<HotBrandBean> HotBrand;

    public CategoryBean getPrices() {
        return Prices;
    }

    public CategoryBean getLevels() {
        return Levels;
    }

    public List<HotBrandBean> getHotBrand() {
        return HotBrand;
    }

    /**
     * One filter group with its entries, in the list filter's shape.
     */
    public static class CategoryBean {
        private List<CategoryListBean> CategoryList;

        public List<CategoryListBean> getCategoryList() {
            return CategoryList;
        }
    }

    /**
     * One filter entry: a key and value pair, two display strings, and a selected flag that stays
     * false unless it is filled in.
     */
    public static class CategoryListBean {
        private String CategoryKey;
        private String CategoryVal;
        private String ShowName;
        private String FilterShowName;
        private boolean IsSelected;

        public String getCategoryKey() {
            return CategoryKey;
        }

        public String getCategoryVal() {
            return CategoryVal;
        }

        public String getShowName() {
            return ShowName;
        }

        public String getFilterShowName() {
            return FilterShowName;
        }

        public boolean isIsSelected() {
            return IsSelected;
        }
    }

    /**
     * One hot brand: a numeric id, a name and a logo string, each 0 or null when absent.
     */
    public static class HotBrandBean {
        private int Id;
        private String Name;
        private String Logo;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getLogo() {
            return Logo;
        }
    }
}
