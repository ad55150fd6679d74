/*
 * Supplies the level section of the filter page to UCarCategoryHolder: its title resource and a
 * true isMultiChoice, leaving unit and custom range at the base defaults.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * 筛选页 级别: several choices.
 */
public class UCarLevelHolder extends UCarCategoryHolder<UCarLevelHolder.HolderInfo> {

    public UCarLevelHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_level;
    }

    @Override
    protected boolean isMultiChoice() {
        return true;
    }

    /**
     * Adds no fields to CategoryInfo; the explicit serialVersionUID keeps the serialized id
     * stable.
     */
    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
    }
}
