/*
 * Runs two independent requests for the choose-car-type screen, each held in its own
 * HttpSubscriber field. start loads the series for the request bean fixed at construction.
 * startCarLoanProList loads car types for a bean and view supplied on each call. Each start
 * cancels the previous subscriber of its kind before replacing it, and cancel stops whichever
 * subscribers are held.
 */
package com.talderix.yxcarloan.search.presenter;

import android.content.Context;

import com.talderix.yxcarloan.baseframework.IBaseReqPresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.search.ChooseCarTypeActivityContract;
import com.talderix.yxcarloan.search.bean.request.CarLoanProductListReqBean;
import com.talderix.yxcarloan.search.bean.request.ChooseCarTypeReqBean;
import com.talderix.yxcarloan.search.dao.CarLoanProductListDAO;
import com.talderix.yxcarloan.search.dao.ChooseCarTypeDAO;
import com.talderix.yxcarloan.search.http.SearchHttpMethods;

/**
 * 选择车型presenter: the series of the brand in its request bean, and for a chosen series its car
 * types with dealer prices.
 */
public class ChooseCarTypePresenter implements IBaseReqPresenter {

    /**
     * Fixed at construction, so every start sends the same request. Loading a different brand
     * needs a new presenter.
     */
    private final ChooseCarTypeReqBean mChooseCarTypeReqBean;
    private final ChooseCarTypeActivityContract.IChooseCarTypeView mChooseCarTypeView;
    private HttpSubscriber<ChooseCarTypeDAO.ChooseCarTypeSerial> mCarTypeSubscriber;
    private HttpSubscriber<CarLoanProductListDAO.CarLoanProductListObj> mProListSubscriber;

    public ChooseCarTypePresenter(ChooseCarTypeReqBean chooseCarTypeReqBean,
                                  ChooseCarTypeActivityContract.IChooseCarTypeView chooseCarTypeView) {
        mChooseCarTypeReqBean = chooseCarTypeReqBean;
        mChooseCarTypeView = chooseCarTypeView;
    }

    /**
     * The brand's series reach the view as a ChooseCarTypeDAO.ChooseCarTypeSerial; a failure
     * passes null.
     */
    @Override
    public void start(Context context) {
        // The earlier subscriber is cancelled before the field is overwritten; once it is
        // replaced, cancel() could no longer reach it.
        if (mCarTypeSubscriber != null) {
            mCarTypeSubscriber.cancel();
        }
        mCarTypeSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<ChooseCarTypeDAO.ChooseCarTypeSerial>() {
            @Override
            public void onNext(ChooseCarTypeDAO.ChooseCarTypeSerial serial) {
                // The reply goes straight to the view, which must handle the null that the error
                // path also passes.
                mChooseCarTypeView.disPlayCardTypeView(serial);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                // The error code and message are dropped. The view learns of the failure only
                // through the null.
                mChooseCarTypeView.disPlayCardTypeView(null);
            }
        }, context);
        SearchHttpMethods.getInstance().getCarType(mCarTypeSubscriber, mChooseCarTypeReqBean);
    }

    /**
     * The car types of one series with their dealer prices, for the sliding list; a failure
     * passes null.
     */
    public void startCarLoanProList(Context context, CarLoanProductListReqBean reqBean,
                                    final ChooseCarTypeActivityContract.ICarLoanProListView view) {
        if (mProListSubscriber != null) {
            mProListSubscriber.cancel();
        }
        mProListSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<CarLoanProductListDAO.CarLoanProductListObj>() {
            @Override
            public void onNext(CarLoanProductListDAO.CarLoanProductListObj proList) {
                // Goes to the view passed in this call, not a stored one, so each call can update
                // a different list.
                view.displaySlidingViewCarLoanProList(proList);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMasg) {
                view.displaySlidingViewCarLoanProList(null);
            }
        }, context);
        SearchHttpMethods.getInstance().getCarLoanProList(mProListSubscriber, reqBean);
    }

    @Override
    public void cancel() {
        // Each field is checked separately because either request may never have been started.
        if (mCarTypeSubscriber != null) {
            mCarTypeSubscriber.cancel();
        }
        if (mProListSubscriber != null) {
            mProListSubscriber.cancel();
        }
    }
}
