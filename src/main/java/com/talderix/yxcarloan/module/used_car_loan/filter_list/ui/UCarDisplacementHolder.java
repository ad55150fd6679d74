/*
 * Supplies the displacement section of the filter page to UCarCategoryHolder: its title resource
 * and a true isMultiChoice; every other behaviour is the base class's.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * 筛选页 排量: several choices.
 */
public class UCarDisplacementHolder extends UCarCategoryHolder<UCarDisplacementHolder.HolderInfo> {

    public UCarDisplacementHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_displacement;
    }

    @Override
    protected boolean isMultiChoice() {
        return true;
    }

    /**
     * Adds no fields to CategoryInfo; it only gives this holder its own typed info.
     */
    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
    }
}
