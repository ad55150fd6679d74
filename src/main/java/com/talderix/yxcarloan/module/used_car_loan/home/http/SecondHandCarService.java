package com.talderix.yxcarloan.module.used_car_loan.home.http;

import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 二手车首页接口; each takes the chosen city.
 */
public interface SecondHandCarService {
    //二手车顶部轮播图
    @FormUrlEncoded
    @POST(Uri.USED_CAR_HEADER)
    Observable<BaseHttpResult<List<AdResult>>> getHeaderImg(@Field("cityId") String cityId);

    //二手车最新成交资讯
    @FormUrlEncoded
    @POST(Uri.LATEST_TRADE)
    Observable<BaseHttpResult<List<String>>> getLatestTrade(@Field("cityId") String cityId);

    //二手车首页中间部分
    @FormUrlEncoded
    @POST(Uri.USED_CAR_CENTER)
    Observable<BaseHttpResult<SecondHandCarCenter>> getCenter(@Field("cityId") String cityId);

    //二手车首页底部
    @FormUrlEncoded
    @POST(Uri.USED_CAR_BOTTOM)
    Observable<BaseHttpResult<List<SecondHandCarBottom>>> getBottom(@Field("cityId") String cityId);
}
