/*
 * Callback that receives a parsed condition object, with its baseInfo groups and brand list, to
 * refresh the conditions.
 */
package com.talderix.yxcarloan.budgetfiltercar.callback;

import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel.BudgetFilterCarConditionObj;

public interface BudgetFilterConditionCallback {
    void updateConditionData(BudgetFilterCarConditionObj conditionObj);
}
