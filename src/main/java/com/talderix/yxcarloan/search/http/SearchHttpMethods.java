/*
 * A process-wide singleton that turns each search request into a call on SearchService and passes
 * it to the base class's toSubscribe with the caller's subscriber. Every method posts the bean to
 * the path from its own getUrl. It then maps the reply through HttpResultFunc to the type the
 * subscriber expects, for example a HotSearchDAO reply down to List<HotSearchBean>.
 */
package com.talderix.yxcarloan.search.http;

import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.search.bean.AssoSearchBean;
import com.talderix.yxcarloan.search.bean.HotSearchBean;
import com.talderix.yxcarloan.search.bean.request.AssoReqSearchBean;
import com.talderix.yxcarloan.search.bean.request.CarLoanProductListReqBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.bean.request.HotSearchReqBean;
import com.talderix.yxcarloan.search.dao.CarLoanProductListDAO;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;

import java.util.List;

import rx.Subscriber;

/**
 * 搜索及选车型的请求类
 */
public class SearchHttpMethods extends HttpMethods<SearchService> {
    /**
     * volatile makes a thread that sees the field non-null also see a fully built instance. The
     * double check takes the lock only while the field is still null.
     */
    private static volatile SearchHttpMethods mInstance;

    private SearchHttpMethods() {
        super(HttpMethods.DEFAULT);
    }

    public static SearchHttpMethods getInstance() {
        if (mInstance == null) {
            synchronized (SearchHttpMethods.class) {
                if (mInstance == null) {
                    mInstance = new SearchHttpMethods();
                }
            }
        }
        return mInstance;
    }

    public void getHotSearch(Subscriber<List<HotSearchBean>> subscriber, HotSearchReqBean bean) {
        // A null bean throws here at getUrl, before any request is made.
        toSubscribe(service.getHotSearch(bean.getUrl(), bean).map(new HttpResultFunc<List<HotSearchBean>>()), subscriber);
    }

    public void getAssoSearch(Subscriber<List<AssoSearchBean>> subscriber, AssoReqSearchBean bean) {
        toSubscribe(service.getAssoSearch(bean.getUrl(), bean).map(new HttpResultFunc<List<AssoSearchBean>>()), subscriber);
    }

    public void getCarType(Subscriber<ChooseCarTypeDAO.ChooseCarTypeSerial> subscriber, ChooseCarTypeReqBean bean) {
        // This subscriber gets one ChooseCarTypeSerial, not a list as in the two search calls.
        toSubscribe(service.getCarType(bean.getUrl(), bean).map(new HttpResultFunc<ChooseCarTypeDAO.ChooseCarTypeSerial>()), subscriber);
    }

    public void getCarLoanProList(Subscriber<CarLoanProductListDAO.CarLoanProductListObj> subscriber, CarLoanProductListReqBean bean) {
        toSubscribe(service.getCarLoanProList(bean.getUrl(), bean).map(new HttpResultFunc<CarLoanProductListDAO.CarLoanProductListObj>()), subscriber);
    }
}
