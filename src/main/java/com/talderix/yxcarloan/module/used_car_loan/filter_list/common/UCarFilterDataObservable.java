/*
 * A second process-wide singleton of the list's filter state, created lazily with double-checked
 * locking; the filter presenter reads its request parameters and the filter holders edit it.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.common;

import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;

/**
 * The filter screen's working copy of the used-car filters: a second instance of the list's filter
 * state, so its request parameters are built the same way. The holders change the groups, brand,
 * series and custom values held here in place; only the screen's confirm hands them to
 * UCarListDataObservable. Nobody listens to this copy.
 */
public class UCarFilterDataObservable extends UCarListDataObservable {

    /**
     * volatile so a thread that skips the lock sees a fully built instance.
     */
    private static volatile UCarFilterDataObservable mInstance;

    private UCarFilterDataObservable() {
    }

    public static UCarFilterDataObservable getInstance() {
        if (mInstance == null) {
            synchronized (UCarFilterDataObservable.class) {
                if (mInstance == null) {
                    mInstance = new UCarFilterDataObservable();
                }
            }
        }
        return mInstance;
    }

    /**
     * 重置 as on the list, but the sort order is not a filter and stays.
     */
    @Override
    public void reset() {
        // Taken off before super.reset and put back after, so the sort filter held before reset is
        // held again afterwards.
        UCarFilterResult sortFilter = getSortFilter();
        setSortFilter(null);
        super.reset();
        setSortFilter(sortFilter);
    }
}
