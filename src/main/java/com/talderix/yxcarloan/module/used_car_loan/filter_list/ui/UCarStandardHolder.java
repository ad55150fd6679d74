/*
 * Supplies the emission-standard section to UCarCategoryHolder with just its title resource; it
 * overrides nothing else, so the base defaults apply.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * 筛选页 排放标准: one choice.
 */
public class UCarStandardHolder extends UCarCategoryHolder<UCarStandardHolder.HolderInfo> {

    public UCarStandardHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_standard;
    }

    /**
     * No fields beyond CategoryInfo.
     */
    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
    }
}
