/*
 * Retrofit declaration of the version-check GET call, whose four arguments become query parameters
 * and whose reply arrives as a BaseHttpResult2 envelope around AppVersionBean.
 */
package com.talderix.yxcarloan.module.user.user_setup.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult2;
import com.talderix.yxcarloan.module.user.user_setup.data.AppVersionBean;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface AppVersionService {

    @GET("/api/appversion/checkVersionApp")
    Observable<BaseHttpResult2<AppVersionBean>> getAppVersion(@Query("version") String version, @Query("deviceType") String deviceType, @Query("terminalCode") String terminalCode, @Query("phoneBrand") String phoneBrand);
}
