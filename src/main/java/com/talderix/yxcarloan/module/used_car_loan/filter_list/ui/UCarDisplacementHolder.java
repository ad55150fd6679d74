package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;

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

    @Override
    protected UCarFilterResult getFilter() {
        return mInfo == null ? null : mInfo.filters;
    }

    public static class HolderInfo extends BaseHolderInfo {
        private static final long serialVersionUID = 1L;
        public UCarFilterResult filters;
    }
}
