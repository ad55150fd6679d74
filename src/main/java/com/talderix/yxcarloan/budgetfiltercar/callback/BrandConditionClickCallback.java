/*
 * Callback that receives the BrandInfo of the brand condition that was clicked.
 */
package com.talderix.yxcarloan.budgetfiltercar.callback;

import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel.BrandInfo;

public interface BrandConditionClickCallback {
    void brandConditionClicked(BrandInfo brandInfo);
}
