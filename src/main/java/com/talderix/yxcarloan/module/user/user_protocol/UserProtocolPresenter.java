/*
 * Loads the agreements on each getMyTreaty call and cancels any earlier load first, so only the
 * newest answer reaches the view. Null data, a null list and an empty list all show the empty
 * view. A failed request shows it too, so a failure looks the same as having no agreements.
 */
package com.talderix.yxcarloan.module.user.user_protocol;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 我的协议: lists the user's agreements, or the empty view when there is none.
 */
public class UserProtocolPresenter extends BasePresenter<UserProtocolContract.View> implements UserProtocolContract.Presenter {

    private ProgressSubscriber<getAgreeList> treatySubscriber;

    @Override
    public void getMyTreaty() {
        if (treatySubscriber != null) {
            treatySubscriber.cancel();
        }
        treatySubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<getAgreeList>() {
            @Override
            public void onNext(getAgreeList data) {
                // Example: an answer with an empty listData and one with no listData at all both
                // end in showEmptyView.
                if (data == null || data.getListData() == null || data.getListData().isEmpty()) {
                    getBaseView().showEmptyView();
                } else {
                    getBaseView().showUserProtocolList(data);
                }
            }

            @Override
            public void onError(String code, String message) {
                getBaseView().showEmptyView();
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        UserProtocolHttpMethods.getInstance().getMyTreaty(treatySubscriber);
    }

    @Override
    public void cancel() {
        if (treatySubscriber != null) {
            treatySubscriber.cancel();
        }
    }
}
