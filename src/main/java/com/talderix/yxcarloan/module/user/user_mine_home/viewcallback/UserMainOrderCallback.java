/*
 * Implemented by the me tab's order row. The screen passes it page addresses, both order counts
 * and the office entry, then resets it on logout.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.viewcallback;

/**
 * What the me tab's order row shows: the pages of the loan and insurance orders, their counts and
 * the office entry.
 */
public interface UserMainOrderCallback {

    void updateMyOrderView(String url);

    void updateInsurenceView(String url);

    void updateOrderView(int CreditCount, int InsuranceCount);

    void updateOfficeView(boolean show, String url);

    void loginOutReset();
}
