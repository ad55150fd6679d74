package com.talderix.yxcarloan.network;

import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;
import com.talderix.yxcarloan.module.new_car.home.data.PubListBusiness;
import com.talderix.yxcarloan.module.new_car.home.data.Sugarbean;

import java.util.List;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Endpoints of the new API (Server.API_New); answers are BaseHttpResult2, which ApiClient unwraps
 * with HttpResultFunc2.
 */
public interface NewApiService {

    //首页运营位
    @GET(Uri.new_home_getPubList)
    Observable<BaseHttpResult2<PubListBusiness>> getPubList();

    //首页糖豆
    @GET(Uri.new_home_sugarbean)
    Observable<BaseHttpResult2<List<Sugarbean>>> getPublistSugarbean();
}
