package com.talderix.yxcarloan.module.user.calculator.common;

/**
 * Callback that receives the position of a clicked option in a popup.
 */
public interface OptionPopupListener {
    /**
     * 当item点击时调用
     */
    void onItemClick(int position);
}
