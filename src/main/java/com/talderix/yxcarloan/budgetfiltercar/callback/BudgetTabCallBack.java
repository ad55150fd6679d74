/*
 * Callbacks fired when one filter tab changes; sort and price changes carry the new value as an
 * int.
 */
package com.talderix.yxcarloan.budgetfiltercar.callback;

public interface BudgetTabCallBack {
    void BudgetFilterBrandUpdated(); //品牌、车系变更
    void BudgetFilterSortUpdated(int sort);//排序条件变化
    void BudgetFilterPriceUpdated(int price);  //车价变化
    void BudgetFilterMoreFilterUpdate();    //更多筛选条件更新
    void budgetFilterRequestTotalCount(); //搜索车系总数
}
