/*
 * Declares the OAuth token exchange used by ApiClient.JdLogin.
 */
package com.talderix.yxcarloan.network;

import com.talderix.yxcarloan.module.user.user_login.data.JdDefaultInfo;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface JDApiService {

    /**
     * Every argument goes as a URL query parameter on a POST with no body fields. The reply is
     * read straight into JdDefaultInfo, without a BaseHttpResult wrapper.
     */
    @POST("/oauth/token")
    Observable<JdDefaultInfo> getDefaultInfo(@Query("grant_type") String grantType,
                                             @Query("client_id") String clientId,
                                             @Query("redirect_uri") String redirectUri,
                                             @Query("code") String code,
                                             @Query("state") String state,
                                             @Query("client_secret") String ClientSecret);


}
