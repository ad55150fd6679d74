/*
 * Loads the introduction for one product and passes it to the view. getProListIntroduce always
 * replaces the stored ProgressSubscriber, cancelling it first if it is still subscribed. It then
 * sends the product id, fiveYearBuy and yxOwn to ProListIntroduceHttpMethods, together with the
 * current city's spelling from CityListModel and a fixed string. On success the listener hides the
 * error view and updates the introduction; on failure it shows the error view. cancel is empty, so
 * requests end early only when a newer call supersedes them.
 */
package com.talderix.yxcarloan.module.new_car.product_list.presenter;

import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.product_list.contract.ProListInstroduceContract;
import com.talderix.yxcarloan.module.new_car.product_list.data.ProListIntroduce;
import com.talderix.yxcarloan.module.new_car.product_list.http.ProListIntroduceHttpMethods;

public class ProListInstroducePresenter extends BasePresenter<ProListInstroduceContract.View> implements ProListInstroduceContract.Presenter {
    private ProgressSubscriber mGetProlistInstroduceSubscriber;

    @Override
    public void cancel() {

    }

    @Override
    public void getProListIntroduce(long productId, int fiveYearBuy, String yxOwn) {
        // Only a subscriber that is still running is cancelled; a missing or finished one is
        // simply replaced with a new instance.
        if (mGetProlistInstroduceSubscriber == null) {
            mGetProlistInstroduceSubscriber = new ProgressSubscriber(new onGetProListInstroduceListener(), getBaseView().getContext());
        } else if (mGetProlistInstroduceSubscriber.isUnsubscribed()){
            mGetProlistInstroduceSubscriber = new ProgressSubscriber(new onGetProListInstroduceListener(), getBaseView().getContext());
        } else {
            mGetProlistInstroduceSubscriber.cancel();
            mGetProlistInstroduceSubscriber = new ProgressSubscriber(new onGetProListInstroduceListener(), getBaseView().getContext());
        }
        // The city is read on each call, so a city change takes effect on the next request without
        // rebuilding the presenter.
        String cityName = CityListModel.getInstance().getMyCitySpell();
        ProListIntroduceHttpMethods.getInstance().getProListIntroduce(mGetProlistInstroduceSubscriber, productId, fiveYearBuy, yxOwn, cityName, "1023");
    }

    class onGetProListInstroduceListener implements SubscriberOnNextListener<ProListIntroduce> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(String code, String msg) {
            getBaseView().showErrorView();
        }

        @Override
        public void onNext(ProListIntroduce mProListIntroduce) {
            // Hiding the error view first lets a successful retry replace a previous failure
            // screen.
            getBaseView().hideErrorView();
            getBaseView().updateProListInstroduce(mProListIntroduce);
        }
    }
}
