/*
 * Id and display name of a brand or series; the name defaults to empty rather than null.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.data;

import com.talderix.yxcarloan.common.model.BaseResult;

/**
 * A brand or a series chosen for the used-car list; id 0 means none.
 */
public class UCarProduct extends BaseResult {
    private static final long serialVersionUID = 1L;
    public int productId;
    public String productName = "";
}
