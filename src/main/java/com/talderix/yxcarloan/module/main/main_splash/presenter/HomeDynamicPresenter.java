/*
 * Fetches the configurable entries through SplashHttpMethods, stores each answer in
 * HomeDynamicModel, then passes Constants.EVENT_HOME_DYNAMIC_TAG with a new BaseResponseEvent to
 * c.a().b. getInfo cancels any pending request first, so only the newest answer is stored. On
 * failure the model keeps its earlier list.
 */
package com.talderix.yxcarloan.module.main.main_splash.presenter;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.module.main.main_splash.contract.HomeDynamicContract;
import com.talderix.yxcarloan.module.main.main_splash.data.HomeDynamic;
import com.talderix.yxcarloan.module.main.main_splash.http.SplashHttpMethods;
import com.talderix.yxcarloan.module.main.main_splash.model.HomeDynamicModel;

import org.greenrobot.eventbus.c;

import java.util.List;

import rx.Subscriber;

/**
 * Fetches the configurable entries, keeps them in HomeDynamicModel and tells the screens that
 * show them (event_home_dynamic_tag).
 */
public class HomeDynamicPresenter extends BasePresenter<HomeDynamicContract.View> implements HomeDynamicContract.Presenter {

    private Subscriber<List<HomeDynamic>> mSubscriber;

    @Override
    public void getInfo() {
        // Without this step, an older answer arriving late could overwrite a newer one in the
        // model.
        cancel();
        mSubscriber = new Subscriber<List<HomeDynamic>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Without an answer the screens keep their defaults.
            }

            @Override
            public void onNext(List<HomeDynamic> homeDynamics) {
                // Stored before c.a().b is called, so code reacting to that call already finds the
                // new list; a null answer is stored as an empty list.
                HomeDynamicModel.getInstance().setHomeDynamics(homeDynamics);
                c.a().b(Constants.EVENT_HOME_DYNAMIC_TAG, new BaseResponseEvent());
            }
        };
        SplashHttpMethods.getInstance().getHomeDynamic(mSubscriber);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
    }
}
