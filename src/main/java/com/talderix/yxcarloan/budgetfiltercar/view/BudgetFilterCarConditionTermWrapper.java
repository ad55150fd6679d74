/*
 * One condition module as a grid block. The server's module name is the title, and the module's
 * terms fill the adapter. Clicks are reported to TermConditionClickCallback with the module
 * object.
 */
package com.talderix.yxcarloan.budgetfiltercar.view;

import android.support.v7.widget.RecyclerView;

import com.talderix.yxcarloan.budgetfiltercar.adapter.BudgetFilterCarConditionTermAdapter;
import com.talderix.yxcarloan.budgetfiltercar.callback.TermConditionClickCallback;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;

/**
 * 一个条件模块（价格、首付、月供……）的格子，点选通知TermConditionClickCallback
 */
public class BudgetFilterCarConditionTermWrapper extends BudgetFilterCarConditionBaseWrapper {

    private final BudgetFilterCarConditionModel.BaseInfoObj mBaseInfoObj;
    private final TermConditionClickCallback mCallback;

    public BudgetFilterCarConditionTermWrapper(BudgetFilterCarConditionModel.BaseInfoObj baseInfoObj, TermConditionClickCallback callback) {
        mBaseInfoObj = baseInfoObj;
        mCallback = callback;
    }

    @Override
    protected String getTitle() {
        return mBaseInfoObj.getModuleName();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter gets the whole module object, so the callback can read which term is
        // selected from that same object.
        return new BudgetFilterCarConditionTermAdapter(mBaseInfoObj, mCallback);
    }
}
