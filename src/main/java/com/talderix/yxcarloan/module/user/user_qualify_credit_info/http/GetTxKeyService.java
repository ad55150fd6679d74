/*
 * Retrofit declaration of the POST with no body that returns a temporary upload key, wrapped in
 * BaseHttpResult like the other services.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.TxKeyBean;

import retrofit2.http.POST;

import rx.Observable;

/**
 * 腾讯云上传临时密钥的接口。
 */
public interface GetTxKeyService {

    @POST("/api/Cos/GetTempKey")
    Observable<BaseHttpResult<TxKeyBean>> get_tx_key();
}
