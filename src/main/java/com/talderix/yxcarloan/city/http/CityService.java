/*
 * Declares the Retrofit endpoint for the city list: a POST to Uri.CITY whose reply is a
 * BaseHttpResult wrapping the groups.
 */
package com.talderix.yxcarloan.city.http;

import com.talderix.yxcarloan.city.data.CityList;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.main.base.BaseHttpResult;

import java.util.List;

import retrofit2.http.POST;

import rx.Observable;

public interface CityService {
    /**
     * The whole city list, grouped by first letter.
     */
    @POST(Uri.CITY)
    Observable<BaseHttpResult<List<CityList>>> getCity();
}
