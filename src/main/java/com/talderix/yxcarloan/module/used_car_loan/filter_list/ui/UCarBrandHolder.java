/*
 * Text and clear button are worked out from HolderInfo's brand and series alone. The clear button
 * empties those objects, redraws and asks the presenter for a new count. A row tap only starts the
 * brand choice and leaves updating the info to the filter screen.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.ui;

import android.view.View;
import android.widget.TextView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.car.used_car_choose.ui.UsedCarChooseCarBrandActivity;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;
import com.talderix.yxcarloan.module.used_car_loan.filter_list.presenter.UCarFilterPresenter;

/**
 * 筛选页 品牌: the chosen brand and series. A tap opens the used-car brand choice, whose brand and series
 * come back to the filter screen (onNewIntent); 清空 drops brand and series.
 */
public class UCarBrandHolder extends BaseViewHolder<UCarBrandHolder.HolderInfo> {
    private TextView tvBrandName;
    private TextView tvBrandClear;
    /**
     * Optional; without it a clear still redraws but no new count is asked for.
     */
    private UCarFilterPresenter mPresenter;

    public UCarBrandHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    public void setPresenter(UCarFilterPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ucar_filter_brand;
    }

    @Override
    protected void initView() {
        tvBrandName = (TextView) getRootView().findViewById(R.id.tv_brand_name);
        tvBrandClear = (TextView) getRootView().findViewById(R.id.tv_brand_clear);
        tvBrandClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // The shared brand and series objects are cleared in place.
                clear(mInfo.brand);
                clear(mInfo.series);
                refreshView();
                if (mPresenter != null) {
                    mPresenter.getListPageUCarTotalInfo();
                }
            }
        });
    }

    private void clear(UCarProduct product) {
        if (product != null) {
            // productId 0 is what refreshView and the list's label row read as not chosen; the
            // name is emptied too.
            product.productId = 0;
            product.productName = "";
        }
    }

    @Override
    public void onClick(View v) {
        HookUtil.hookOnClick("onClick", v);
        // Opening the choice changes nothing here; a new brand shows only after the screen updates
        // this holder's info and refreshes it.
        UsedCarChooseCarBrandActivity.openActivity(mActivity, "ershouche", 1, Constants.UCARFILTER_OPEN_SOURCE_TYPE);
    }

    /**
     * Brand, or brand and series, or 不限 when neither is chosen.
     */
    @Override
    public void refreshView() {
        StringBuilder name = new StringBuilder();
        // Example: brand "X" and series "Y" give "X Y"; a series without a chosen brand shows
        // alone; nothing chosen shows the 不限 text and hides 清空.
        if (mInfo.brand != null && mInfo.brand.productId != 0) {
            name.append(mInfo.brand.productName);
        }
        if (mInfo.series != null && mInfo.series.productId != 0) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(mInfo.series.productName);
        }
        if (name.length() == 0) {
            tvBrandName.setText(R.string.ucar_brand_unlimited);
            // Unselected look for 不限, selected look once something is chosen.
            tvBrandName.setSelected(false);
            tvBrandClear.setVisibility(View.GONE);
        } else {
            tvBrandName.setText(name);
            tvBrandName.setSelected(true);
            tvBrandClear.setVisibility(View.VISIBLE);
        }
    }

    public static class HolderInfo extends BaseHolderInfo {
        private static final long serialVersionUID = 1L;
        /**
         * Null fields count as not chosen.
         */
        public UCarProduct brand;
        public UCarProduct series;
    }
}
