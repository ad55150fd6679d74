/*
 * Loads the used-car list for its view: first the filter groups, then pages of cars.
 * getUCarListBase fetches the groups, stores them in the shared UCarListDataObservable, pushes
 * every group to the view, and then loads the first page. Refresh and load-more both go through
 * loadUCarList, which builds each request from the filter state held in UCarListDataObservable
 * plus the user's city. A new request of either kind cancels the previous one of that kind, and
 * cancel drops both. Every callback reads the view again and does nothing once it is gone.
 */
package com.talderix.yxcarloan.module.used_car_loan.car_list.presenter;

import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.used_car_loan.car_list.common.UCarListDataObservable;
import com.talderix.yxcarloan.module.used_car_loan.car_list.contract.UCarListContract;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarFilterResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListParam;
import com.talderix.yxcarloan.module.used_car_loan.car_list.data.UCarListResult;
import com.talderix.yxcarloan.module.used_car_loan.car_list.http.UCarListHttpMethods;

import java.util.List;

/**
 * 二手车列表presenter. The filters live in UCarListDataObservable; every page is asked for with
 * its current state and the chosen city.
 */
public class UCarListPresenter extends BasePresenter<UCarListContract.View> implements UCarListContract.Presenter {

    /**
     * The running filter-group request, kept so cancel can stop it.
     */
    private HttpSubscriber<List<UCarFilterResult>> mBaseSubscriber;
    /**
     * The running page request; it is cancelled before each new load, so only the newest page
     * request is followed.
     */
    private HttpSubscriber<List<UCarListResult>> mListSubscriber;

    @Override
    public void getUCarListBase(final int pageIndex, final int pageSize) {
        // Cancels both running requests before starting over.
        cancel();
        UCarListContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        mBaseSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<UCarFilterResult>>() {
            @Override
            public void onNext(List<UCarFilterResult> filterItems) {
                UCarListDataObservable observable = UCarListDataObservable.getInstance();
                // The server's groups take the selection the list was opened with.
                observable.setFilterItems(filterItems);
                // The view is read again here because it may have gone while the request ran.
                UCarListContract.View view = getBaseView();
                if (view == null) {
                    return;
                }
                view.updateUCarFilter(observable.getSortFilter(), observable.getDownPaymentFilter(),
                        observable.getPriceFilter(), observable.getAgeFilter(), observable.getMileAgeFilter(),
                        observable.getLevelFilter(), observable.getSourceFilter(), observable.getGearBoxFilter(),
                        observable.getDisplacementFilter(), observable.getStandardFilter(), observable.getuCarBrand(),
                        observable.getuCarSeries(), observable.getCustomDownPayment(), observable.getCustomPrice(),
                        observable.getCustomAge(), observable.getCustomMileAge());
                // The first page is requested only after the groups are stored, so the request is
                // built from the new filter state. If the groups request fails, the view shows the
                // error view and no page is loaded.
                loadUCarList(pageIndex, pageSize, false);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                if (getBaseView() != null) {
                    getBaseView().showErrorView();
                }
            }
        }, view.getContext());
        UCarListHttpMethods.getInstance().getListPageBaseInfo(mBaseSubscriber);
    }

    @Override
    public void refreshUCarList(int pageIndex, int pageSize) {
        loadUCarList(pageIndex, pageSize, false);
    }

    @Override
    public void loadMoreUCarList(int pageIndex, int pageSize) {
        loadUCarList(pageIndex, pageSize, true);
    }

    /**
     * A first page replaces the list (or shows the no-data view), a further page is appended. A page
     * shorter than asked for is the last one.
     */
    private void loadUCarList(int pageIndex, final int pageSize, final boolean isLoadMore) {
        UCarListContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        if (mListSubscriber != null) {
            mListSubscriber.cancel();
        }
        if (!isLoadMore) {
            // Only a first page makes the view refresh, and it does so before the request goes
            // out; a further page leaves the list as it is.
            view.refresh();
        }
        // The param comes from the shared filter state. CityId is written afterwards from the
        // chosen city, so it overwrites whatever the param held.
        UCarListParam param = UCarListDataObservable.getInstance().getUCarListParam(pageIndex, pageSize);
        param.CityId = String.valueOf(CityListModel.getInstance().getMyCityId());
        mListSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<UCarListResult>>() {
            @Override
            public void onNext(List<UCarListResult> results) {
                UCarListContract.View view = getBaseView();
                if (view == null) {
                    return;
                }
                // A null or empty result means the end of the list on load-more, and on a first
                // page it means nothing matches.
                if (results == null || results.isEmpty()) {
                    if (isLoadMore) {
                        view.noMoreData();
                    } else {
                        view.noData();
                    }
                    return;
                }
                view.updateUCarList(results, isLoadMore);
                // Example with pageSize 20: 12 cars update the list and then call noMoreData. 20
                // cars on load-more call loadMoreCompleted. 20 cars on a first page only update
                // the list, since no load-more is running that needs finishing.
                if (results.size() < pageSize) {
                    view.noMoreData();
                } else if (isLoadMore) {
                    view.loadMoreCompleted();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                UCarListContract.View view = getBaseView();
                if (view == null) {
                    return;
                }
                // A first-page failure replaces the screen with the error view; a load-more
                // failure only calls loadMoreError.
                if (isLoadMore) {
                    view.loadMoreError();
                } else {
                    view.showErrorView();
                }
            }
        }, view.getContext());
        UCarListHttpMethods.getInstance().getListPageUCarInfo(mListSubscriber, param);
    }

    @Override
    public void cancel() {
        if (mBaseSubscriber != null) {
            mBaseSubscriber.cancel();
        }
        if (mListSubscriber != null) {
            mListSubscriber.cancel();
        }
    }
}
