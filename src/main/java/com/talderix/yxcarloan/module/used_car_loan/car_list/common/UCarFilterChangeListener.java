/*
 * Callback that receives the complete filter state in one call: ten server filter groups, the
 * chosen brand and series, and four custom values for down payment, price, age and mileage.
 * Implementers get every group on each change, not just the one that changed.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.common;

import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarProduct;

/**
 * Gets the whole filter state of the used-car list after each change, in initFilter's order.
 */
public interface UCarFilterChangeListener {
    void filterChanged(UCarFilterResult sort, UCarFilterResult advancePrice, UCarFilterResult price, UCarFilterResult age,
                       UCarFilterResult mile, UCarFilterResult levelList, UCarFilterResult sourceList,
                       UCarFilterResult transmissionBox, UCarFilterResult displamentList, UCarFilterResult standardList,
                       UCarProduct brand, UCarProduct series, UCarFilterResult.Category customDownPayment,
                       UCarFilterResult.Category customPrice, UCarFilterResult.Category customAge,
                       UCarFilterResult.Category customMileAge);
}
