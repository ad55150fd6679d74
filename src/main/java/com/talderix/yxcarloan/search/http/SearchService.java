/*
 * Declares the four POST calls that SearchHttpMethods makes. Because @Url supplies the address at
 * call time, no method carries a fixed endpoint. Each Observable emits the reply DAO before any
 * mapping.
 */
package com.talderix.yxcarloan.search.http;

import com.talderix.yxcarloan.search.bean.request.AssoReqSearchBean;
import com.talderix.yxcarloan.search.bean.request.CarLoanProductListReqBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.bean.request.HotSearchReqBean;
import com.talderix.yxcarloan.search.dao.AssoSearchDAO;
import com.talderix.yxcarloan.search.dao.CarLoanProductListDAO;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;
import com.talderix.yxcarloan.search.dao.HotSearchDAO;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 搜索接口: each request bean is posted as JSON to the path it carries (BaseRequest.getUrl).
 */
public interface SearchService {
    @POST
    Observable<HotSearchDAO> getHotSearch(@Url String url, @Body HotSearchReqBean bean);

    @POST
    Observable<AssoSearchDAO> getAssoSearch(@Url String url, @Body AssoReqSearchBean bean);

    @POST
    Observable<ChooseCarTypeDAO> getCarType(@Url String url, @Body ChooseCarTypeReqBean bean);

    @POST
    Observable<CarLoanProductListDAO> getCarLoanProList(@Url String url, @Body CarLoanProductListReqBean bean);
}
