/*
 * Loads the used-car home page for the city held by CityListModel by starting three requests at
 * once: header ads, latest trade messages, and the combined center-and-bottom product data. Ads
 * and trades go straight to the view. Product data is stored in fields, and the view is told to
 * read it and then that loading is done. Every subscriber is kept so cancel can stop all three.
 * Each callback checks getBaseView again, because the view may have gone by the time a reply
 * arrives.
 */
package com.talderix.yxcarloan.module.used_car_loan.home.presenter;

import android.util.Pair;

import com.talderix.yxcarloan.ad.data.AdResult;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.used_car_loan.home.contract.SecondHandCarContract;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarBottom;
import com.talderix.yxcarloan.module.used_car_loan.home.data.SecondHandCarCenter;
import com.talderix.yxcarloan.module.used_car_loan.home.http.SecondHandCarHttpMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * 二手车首页presenter: the page of the chosen city. The center and bottom data stay here for the
 * view to read once updateProductInfo is called.
 */
public class SecondHandCarPresenter extends BasePresenter<SecondHandCarContract.View> implements SecondHandCarContract.Presenter {

    /**
     * Replaced only by a successful product load; a failed reload keeps the previous data for the
     * getters.
     */
    private SecondHandCarCenter mUsedCarCenter;
    private List<SecondHandCarBottom> mUsedCarBottom;

    /**
     * Held only so that cancel can reach them; each pull cancels the old ones, then overwrites
     * them.
     */
    private HttpSubscriber<List<AdResult>> mImgSubscriber;
    private HttpSubscriber<List<String>> mTradeSubscriber;
    private HttpSubscriber<Pair<SecondHandCarCenter, List<SecondHandCarBottom>>> mProductSubscriber;

    @Override
    public void getHeaderMessage() {
        // A new pull replaces any load still running.
        cancel();
        SecondHandCarContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        // The city id is read once and the same string goes to all three requests, so they always
        // describe one city even if the choice changes during the load.
        String cityId = String.valueOf(CityListModel.getInstance().getMyCityId());

        // Pictures and messages are extras: when they fail, their part is hidden and the page stays.
        mImgSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<AdResult>>() {
            @Override
            public void onNext(List<AdResult> adResults) {
                if (getBaseView() != null) {
                    getBaseView().updateHomePageHeadImg(adResults);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                if (getBaseView() != null) {
                    // Failure is reported as an empty ad list, so the view cannot tell it apart
                    // from a city that has no ads.
                    getBaseView().updateHomePageHeadImg(new ArrayList<AdResult>());
                }
            }
        }, null);
        SecondHandCarHttpMethods.getInstance().getHeaderImg(mImgSubscriber, cityId);

        mTradeSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<String>>() {
            @Override
            public void onNext(List<String> trades) {
                if (getBaseView() != null) {
                    // The list is copied into the array the view method takes; a null list stays
                    // null, the same value the view receives on failure.
                    getBaseView().updateHeaderInfo(trades == null ? null : trades.toArray(new String[trades.size()]));
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                if (getBaseView() != null) {
                    getBaseView().updateHeaderInfo(null);
                }
            }
        }, null);
        SecondHandCarHttpMethods.getInstance().getLatestTrade(mTradeSubscriber, cityId);

        // Only this subscriber is given the view's context; the ad and trade subscribers pass
        // null.
        mProductSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<Pair<SecondHandCarCenter, List<SecondHandCarBottom>>>() {
            @Override
            public void onNext(Pair<SecondHandCarCenter, List<SecondHandCarBottom>> product) {
                // The fields are set before the view is told, because updateProductInfo is
                // answered by reading them back through getUsedCarCenter and getUsedCarBottom.
                mUsedCarCenter = product.first;
                mUsedCarBottom = product.second;
                if (getBaseView() != null) {
                    getBaseView().updateProductInfo();
                    // onDataComplete is sent only here, on success. On failure the view gets
                    // onError instead, and ads and trades never trigger either call.
                    getBaseView().onDataComplete();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                if (getBaseView() != null) {
                    getBaseView().onError();
                }
            }
        }, view.getContext());
        SecondHandCarHttpMethods.getInstance().getProductInfo(mProductSubscriber, cityId);
    }

    @Override
    public SecondHandCarCenter getUsedCarCenter() {
        return mUsedCarCenter;
    }

    @Override
    public List<SecondHandCarBottom> getUsedCarBottom() {
        return mUsedCarBottom;
    }

    @Override
    public void cancel() {
        // Each subscriber is null until the first getHeaderMessage, hence the checks; a cancelled
        // one stays referenced until the next pull replaces it.
        if (mImgSubscriber != null) {
            mImgSubscriber.cancel();
        }
        if (mTradeSubscriber != null) {
            mTradeSubscriber.cancel();
        }
        if (mProductSubscriber != null) {
            mProductSubscriber.cancel();
        }
    }
}
