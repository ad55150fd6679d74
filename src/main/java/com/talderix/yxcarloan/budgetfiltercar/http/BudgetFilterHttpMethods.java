/*
 * Singleton entry point for the budget car-filter requests. It builds on HttpMethods, which
 * supplies the service proxy and toSubscribe. Each method maps the raw response model through
 * HttpResultFunc to the data object type, then subscribes the caller's Subscriber.
 */
package com.talderix.yxcarloan.budgetfiltercar.http;

import com.talderix.yxcarloan.budgetfiltercar.bean.BudgetFilterDataReqBean;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarConditionModel;
import com.talderix.yxcarloan.budgetfiltercar.model.BudgetFilterCarDataModel;
import com.talderix.yxcarloan.main.http.HttpMethods;

import rx.Subscriber;

/**
 * 预算选车请求
 */
public class BudgetFilterHttpMethods extends HttpMethods<BudgetFilterService> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static BudgetFilterHttpMethods instance = new BudgetFilterHttpMethods();

    public static BudgetFilterHttpMethods getInstance() {
        return instance;
    }

    private BudgetFilterHttpMethods() {
        super(DEFAULT);
    }

    public void getCondition(Subscriber<BudgetFilterCarConditionModel.BudgetFilterCarConditionObj> subscriber) {
        toSubscribe(service.getCondition()
                .map(new HttpResultFunc<BudgetFilterCarConditionModel.BudgetFilterCarConditionObj>()), subscriber);
    }

    public void getFilterData(Subscriber<BudgetFilterCarDataModel.BudgetFilterCarDataObj> subscriber, BudgetFilterDataReqBean reqBean) {
        // The path comes from the bean itself, so a null bean throws here.
        // BudgetFilterDataPresenter drops null beans before calling.
        toSubscribe(service.getFilterData(reqBean.getUrl(), reqBean)
                .map(new HttpResultFunc<BudgetFilterCarDataModel.BudgetFilterCarDataObj>()), subscriber);
    }
}
