/*
 * Supplies the gearbox section to UCarCategoryHolder with only its title resource; it overrides no
 * multi-choice, unit or custom range, so the base defaults apply.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;

/**
 * 筛选页 变速箱: one choice.
 */
public class UCarGearBoxHolder extends UCarCategoryHolder<UCarGearBoxHolder.HolderInfo> {

    public UCarGearBoxHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_gearbox;
    }

    /**
     * Adds nothing to CategoryInfo.
     */
    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
    }
}
