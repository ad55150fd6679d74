package com.talderix.yxcarloan.ad.http;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.main.base.BaseHttpResult;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AdService {
    /**
     * Posts the AdParam as the JSON body. The reply wraps a list of ads.
     */
    @POST("/app/Api/Ad/GetAdbyType")
    Observable<BaseHttpResult<List<AdResult>>> loadAd(@Body AdParam adParam);
}
