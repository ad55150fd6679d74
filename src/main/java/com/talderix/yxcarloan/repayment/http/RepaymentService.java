/*
 * Retrofit declaration of the repayment-plan call: a form-encoded POST with the single field
 * bankNumber. The answer is a BaseHttpResult wrapping a Repayment, returned as an RxJava
 * Observable.
 */
package com.talderix.yxcarloan.repayment.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.repayment.data.Repayment;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 还款计划的接口。
 */
public interface RepaymentService {

    @FormUrlEncoded
    @POST("/api/Repayment/GetRepaymentPlan")
    Observable<BaseHttpResult<Repayment>> getRepaymentPlan(@Field("bankNumber") String bankNumber);
}
