/*
 * Callback that receives the whole condition group, not a single term, when a term condition is
 * clicked.
 */
package com.talderix.yxcarloan.budgetfiltercar.callback;

import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel.BaseInfoObj;

public interface TermConditionClickCallback {
    void termConditionClicked(BaseInfoObj baseInfoObj);
}
