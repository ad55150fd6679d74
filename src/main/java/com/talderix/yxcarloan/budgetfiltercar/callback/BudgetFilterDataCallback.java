/*
 * Callback that receives one page of budget results together with its total count.
 */
package com.talderix.yxcarloan.budgetfiltercar.callback;

import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel.BudgetFilterCarDataObj;

public interface BudgetFilterDataCallback {
    void updateBudgetData(BudgetFilterCarDataObj dataObj);
}
