/*
 * Asks once for the message-center list and gives the view that list, or an empty one, through
 * updateNotice; getInfo cancels any earlier request before building a new subscriber on the view's
 * context, and cancel stops the current one.
 */
package com.talderix.yxcarloan.module.new_car.home.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.new_car.home.contract.MessageCenterContract;
import com.talderix.yxcarloan.module.new_car.home.data.NoticeList;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;

import java.util.ArrayList;

/**
 * 消息中心: one entry per message type. A failed load gives an empty list, so the view's refresh
 * ends either way.
 */
public class MessageCenterPersenter extends BasePresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {

    /**
     * The current request. getInfo replaces it and cancel stops it, but it is never cleared.
     */
    private HttpSubscriber<NoticeList> mSubscriber;

    @Override
    public void getInfo() {
        // The cancel comes before the view check, so a call made with no view still stops the old
        // request.
        cancel();
        MessageCenterContract.View view = getBaseView();
        if (view == null) {
            return;
        }
        mSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<NoticeList>() {
            @Override
            public void onNext(NoticeList noticeList) {
                if (getBaseView() != null) {
                    // A null answer and a null list both become an empty list, so updateNotice
                    // never receives null.
                    getBaseView().updateNotice(noticeList == null || noticeList.getListData() == null
                            ? new ArrayList<NoticeList.ListDataBean>() : noticeList.getListData());
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errCode, String errMsg) {
                if (getBaseView() != null) {
                    getBaseView().updateNotice(new ArrayList<NoticeList.ListDataBean>());
                }
            }
        }, view.getContext());
        MessageCenterHttpMethods.getInstance().getNoticeList(mSubscriber);
    }

    @Override
    public void cancel() {
        if (mSubscriber != null) {
            mSubscriber.cancel();
        }
    }
}
