/*
 * The brand block of the condition page. Its adapter is built from the brand list of the condition
 * data, and clicks go to BrandConditionClickCallback. refresh lets the page select a brand chosen
 * on the more-brands screen.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.support.v7.widget.RecyclerView;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarConditionBrandAdapter;
import com.talderix.yxcarloan.budgetfiltercar.callback.BrandConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;

/**
 * 品牌格子：首项“不限”，其后为热门品牌；点选通知BrandConditionClickCallback
 */
public class BudgetFilterCarConditionBrandWrapper extends BudgetFilterCarConditionBaseWrapper {

    private final BudgetFilterCarConditionModel.BudgetFilterCarConditionObj mConditionObj;
    private final BrandConditionClickCallback mCallback;

    public BudgetFilterCarConditionBrandWrapper(BudgetFilterCarConditionModel.BudgetFilterCarConditionObj conditionObj, BrandConditionClickCallback callback) {
        mConditionObj = conditionObj;
        mCallback = callback;
    }

    @Override
    protected String getTitle() {
        return mContext.getString(R.string.budget_brand_title);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each loadData builds a new adapter from the current brand list, so any earlier selection
        // state is gone.
        return new BudgetFilterCarConditionBrandAdapter(mConditionObj.getBrandInfoList(), mCallback);
    }

    /**
     * 选中该id的品牌（从更多品牌页返回时）；列表里没有则不选
     */
    public void refresh(int brandId) {
        // Before loadData, or when the first loadData found no brands, the grid is null and
        // refresh does nothing. The cast relies on the adapter coming from createAdapter.
        if (mBudgetFilterCarTermGridview != null) {
            ((BudgetFilterCarConditionBrandAdapter) mBudgetFilterCarTermGridview.getAdapter()).refresh(brandId);
        }
    }
}
