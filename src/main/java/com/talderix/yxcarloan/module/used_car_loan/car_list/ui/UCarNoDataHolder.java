/*
 * Empty-result view for the used-car list whose only action, like the label row's 清空, resets the
 * shared UCarListDataObservable and reloads the first page through the presenter.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.ui;

import android.view.View;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.analytics.utils.HookUtil;
import com.talderix.yxcarloan.common.model.BaseHolderInfo;
import com.talderix.yxcarloan.common.ui.BaseViewHolder;
import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.presenter.UCarListPresenter;

/**
 * Shown under the used-car list when no car matches; its button drops every filter and reloads.
 */
public class UCarNoDataHolder extends BaseViewHolder<BaseHolderInfo> {
    /**
     * Optional; without it the button still resets the filters but requests nothing.
     */
    private UCarListPresenter mPresenter;

    public UCarNoDataHolder(BaseAppCompatActivity activity) {
        super(activity);
    }

    public void setPresenter(UCarListPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected int initLayout() {
        return R.layout.holder_ucar_no_data;
    }

    @Override
    protected void initView() {
        getRootView().findViewById(R.id.tv_clear_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HookUtil.hookOnClick("onClick", v);
                // Reset comes first so the reload asks with no filters; the page size is the list
                // screen's own.
                UCarListDataObservable.getInstance().reset();
                if (mPresenter != null) {
                    mPresenter.refreshUCarList(0, UCarListActivity.PAGESIZE);
                }
            }
        });
    }

    @Override
    public void refreshView() {
    }
}
