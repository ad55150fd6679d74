/*
 * Server answer carrying the number of cars the filter screen's choices match.
 */
package com.talderix.yxcarloan.module.used_car_loan.filter_list.data;

import com.talderix.yxcarloan.common.model.BaseResult;

/**
 * 符合筛选条件的车源数量
 */
public class UCarTotalResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public int UCarTotal;
}
