/*
 * Supplies the source section to UCarCategoryHolder: its title resource and a true isMultiChoice.
 * Unit and custom range stay at the base class defaults.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * 筛选页 来源: several choices.
 */
public class UCarSourceHolder extends UCarCategoryHolder<UCarSourceHolder.HolderInfo> {

    public UCarSourceHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_source;
    }

    @Override
    protected boolean isMultiChoice() {
        return true;
    }

    /**
     * Adds nothing to CategoryInfo.
     */
    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
    }
}
