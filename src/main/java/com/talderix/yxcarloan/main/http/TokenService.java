/*
 * Retrofit interface for the token endpoint: it POSTs multipart form parts to /issuer/Issuer and
 * emits the parsed Token as an rx Observable.
 */
package com.talderix.yxcarloan.main.http;

import com.talderix.yxcarloan.main.data.Token;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 功能描述:Token获取服务接口
 */

public interface TokenService {

    @POST("/issuer/Issuer")
    @Multipart
    Observable<Token> getToken(@PartMap Map<String, RequestBody> params);

}
