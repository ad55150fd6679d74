/*
 * Retrofit definitions for the two budget-filter calls: getCondition posts to a fixed path with no
 * body parameter, and getFilterData posts the bean as the body to a path chosen per call.
 */
package com.talderix.yxcarloan.budgetfiltercar.http;

import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 预算选车接口：筛选条件，及按条件筛出的车系（请求自带路径）
 */
public interface BudgetFilterService {

    @POST("/Product/Api/Product/GetFilterConditionV2")
    Observable<BudgetFilterCarConditionModel> getCondition();

    @POST
    Observable<BudgetFilterCarDataModel> getFilterData(@Url String url, @Body BudgetFilterDataReqBean reqBean);
}
