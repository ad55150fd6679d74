/*
 * Supplies the down-payment section to UCarCategoryHolder: its title, a unit resource and a custom
 * range read from the holder's info. It does not override isMultiChoice, so the base default
 * applies.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;

/**
 * 筛选页 首付: one choice or a custom range in 万.
 */
public class UCarDownPaymentHolder extends UCarCategoryHolder<UCarDownPaymentHolder.HolderInfo> {

    public UCarDownPaymentHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ucar_title_down_payment;
    }

    @Override
    protected int getUnitRes() {
        return R.string.ucar_unit_wan;
    }

    /**
     * Returns null when no info is bound yet, and also when info holds no custom down-payment
     * range.
     */
    @Override
    protected UCarFilterResult.Category getCustom() {
        return mInfo == null ? null : mInfo.customDownPayment;
    }

    public static class HolderInfo extends UCarCategoryHolder.CategoryInfo {
        private static final long serialVersionUID = 1L;
        public UCarFilterResult.Category customDownPayment;
    }
}
