/*
 * Builds the list of requests for the new-car home: ten from ApiClient and the notice list from
 * MessageCenterHttpMethods, each as an untyped Observable. The index constants name each request's
 * position, so an entry is found by its constant; for example, list.get(USER_MSG_INFO) is the
 * getUserMsgInfo observable.
 */
package com.talderix.yxcarloan.module.new_car.home.model;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.module.new_car.home.contract.NewCarContract;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;
import com.talderix.yxcarloan.network.ApiClient;

import java.util.ArrayList;

import rx.Observable;

/**
 * The requests of the new-car home, in a fixed order (the indexes below). Nothing is sent until
 * an observable is subscribed.
 */
public class NewCarModel implements NewCarContract.INewCarModel {

    /**
     * Each value is the position of its add call in getNewCarData. Inserting or moving a request
     * shifts the later indexes, so the constants must change with it.
     */
    public static final int HOME_CONDITION = 0;
    //顶部轮播图（按 AdParam 的广告类型）
    public static final int HEAD_IMG = 1;
    public static final int PRODUCT_INFO = 2;
    public static final int DEFAULT_INFO = 3;
    //平台介绍（热点）
    public static final int HOME_ACTIVITY = 4;
    public static final int HOME_LIKE = 5;
    public static final int PUB_LIST = 6;
    public static final int SUGAR_BEAN = 7;
    public static final int SHUANG11 = 8;
    public static final int USER_MSG_INFO = 9;
    //消息中心（小红点）
    public static final int NOTICE_LIST = 10;

    @Override
    public ArrayList<Observable> getNewCarData(AdParam param) {
        ApiClient api = ApiClient.getInstance();
        ArrayList<Observable> list = new ArrayList<>();
        list.add(api.getHomeCondition());
        list.add(api.getHomeNewBannersImg(param));
        list.add(api.getProductInfo());
        list.add(api.getNewCarDefaultInfo());
        list.add(api.getHomeActivity());
        list.add(api.getHomeLike());
        list.add(api.getPubList());
        list.add(api.getPublistSugarbean());
        list.add(api.getShuang11Info());
        list.add(api.getUserMsgInfo());
        // Added last, so it sits at NOTICE_LIST (10) and the list has 11 entries.
        list.add(MessageCenterHttpMethods.getInstance().getNoticeListObservable());
        return list;
    }
}
