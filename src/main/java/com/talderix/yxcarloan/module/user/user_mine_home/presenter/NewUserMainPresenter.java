/*
 * Runs the me tab's three requests and routes each answer to the view. Each kind of request keeps
 * its own subscriber field, and starting one cancels that field's previous subscriber first, so
 * only the latest of each kind stays subscribed. A center answer is stored in UserModel before the
 * view sees it. For a logged-in user, it also starts a silent car pack refresh. Every request
 * reads the view's context while building its subscriber, so the view must be attached when a
 * request starts.
 */
package com.talderix.yxcarloan.module.user.user_mine_home.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_car_service_pack.CarServicePackHttpMethods;
import com.talderix.yxcarloan.module.user.user_mine_home.contract.NewUserCenterContract;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserCenter;
import com.talderix.yxcarloan.module.user.user_mine_home.data.UserTools;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;
import com.talderix.yxcarloan.module.user.user_mine_home.http.UserCenterHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

import java.util.List;

/**
 * 我的: loads the user's center (kept in UserModel for the other screens), the tools, and the car
 * service pack state, which either refreshes the rows or answers a click on them.
 */
public class NewUserMainPresenter extends BasePresenter<NewUserCenterContract.View> implements NewUserCenterContract.Presenter {

    /**
     * These fields are null until the first request of their kind; cancel(HttpSubscriber) skips
     * null ones.
     */
    private HttpSubscriber<UserCenter> centerSubscriber;
    private HttpSubscriber<List<UserTools>> toolsSubscriber;
    private HttpSubscriber<getCarpackInfo> carpackSubscriber;

    @Override
    public void getUserCenterInfo() {
        cancel(centerSubscriber);
        centerSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<UserCenter>() {
            @Override
            public void onNext(UserCenter data) {
                // A null answer or a detached view leaves both UserModel and the view unchanged.
                if (data == null || getBaseView() == null) {
                    return;
                }
                UserModel.getInstance().setCenter(data);
                getBaseView().updateUserCenterInfo(data);
                // Only a logged-in user's center chains getCfbInfo(false), a refresh with no
                // progress that ends in updateCarpackInfo.
                if (data.getIsLogin()) {
                    getCfbInfo(false);
                }
            }

            @Override
            public void onError(String code, String message) {
                if (getBaseView() != null) {
                    getBaseView().onError();
                }
            }

            @Override
            public void onCompleted() {
                if (getBaseView() != null) {
                    getBaseView().updateUserCenterInfoSuccess();
                }
            }
        }, getBaseView().getContext());
        UserCenterHttpMethods.getInstance().getUserCenterInfo(centerSubscriber);
    }

    @Override
    public void getUserToolsInfo() {
        cancel(toolsSubscriber);
        toolsSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<List<UserTools>>() {
            @Override
            public void onNext(List<UserTools> data) {
                if (getBaseView() != null) {
                    getBaseView().updateUserToolsInfo(data);
                }
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        UserCenterHttpMethods.getInstance().getUserToolsInfo(toolsSubscriber);
    }

    /**
     * 车服务包状态: click true answers a tap (clickCarpackInfo, with progress), false only
     * refreshes the rows (updateCarpackInfo).
     */
    public void getCfbInfo(final boolean click) {
        // One field serves both modes, so a new request of either kind cancels a pending one of
        // either kind.
        cancel(carpackSubscriber);
        SubscriberOnNextListener<getCarpackInfo> listener = new SubscriberOnNextListener<getCarpackInfo>() {
            @Override
            public void onNext(getCarpackInfo data) {
                if (data == null || getBaseView() == null) {
                    return;
                }
                // click is captured when the request starts. For example, getCfbInfo(true) sends
                // the answer to clickCarpackInfo, and getCfbInfo(false) sends it to
                // updateCarpackInfo.
                if (click) {
                    getBaseView().clickCarpackInfo(data);
                } else {
                    getBaseView().updateCarpackInfo(data);
                }
            }

            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onCompleted() {
            }
        };
        // ProgressSubscriber fits the HttpSubscriber field, so it is a subclass. Only a tap gets
        // it.
        carpackSubscriber = click ? new ProgressSubscriber<getCarpackInfo>(listener, getBaseView().getContext())
                : new HttpSubscriber<getCarpackInfo>(listener, getBaseView().getContext());
        CarServicePackHttpMethods.getInstance().getCarpackInfo(carpackSubscriber);
    }

    @Override
    public void cancel() {
        // Cancels all three requests; requests never started are skipped by the null check in the
        // helper.
        cancel(centerSubscriber);
        cancel(toolsSubscriber);
        cancel(carpackSubscriber);
    }

    private static void cancel(HttpSubscriber<?> subscriber) {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }
}
