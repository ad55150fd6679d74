/*
 * Retrofit declaration of the POST with no body that returns every qualification module with its
 * options, wrapped in BaseHttpResult.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.CreditBaseList;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 资质选项的接口。
 */
public interface CreditIdentityService {

    @POST("/api/Credit/GetCreditBaseInfo")
    Observable<BaseHttpResult<List<CreditBaseList>>> getCreditBaseInfo();
}
