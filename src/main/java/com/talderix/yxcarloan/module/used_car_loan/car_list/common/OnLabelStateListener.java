/*
 * Callback with one flag: true when the label view should be shown.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.common;

/**
 * Told by the label holder whether it has labels to show above the list.
 */
public interface OnLabelStateListener {
    void stateChanged(boolean showLabelView);
}
