/*
 * Runs the two SMS requests for SmsICodeSendContract.View through SmsICodeSendHttpMethods, each
 * with its own subscriber field. Sending uses an HttpSubscriber and drops its payload; checking
 * uses a ProgressSubscriber and passes the verdict string on. A repeated call cancels only the
 * earlier request of the same kind, and cancel() stops both.
 */
package com.talderix.yxcarloan.module.user.sms_code_send;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;

/**
 * 短信验证码: sending runs quietly (the dialog counts down meanwhile), checking shows progress and
 * hands the server's verdict to the view.
 */
public class SmsICodeSendPresenter extends BasePresenter<SmsICodeSendContract.View>
        implements SmsICodeSendContract.Presenter {

    private HttpSubscriber<Object> sendSubscriber;
    private ProgressSubscriber<String> validSubscriber;

    @Override
    public void postSmsICodeSend(String phone) {
        if (sendSubscriber != null) {
            sendSubscriber.cancel();
        }
        sendSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<Object>() {
            // A successful send needs no UI change, so the payload is dropped.
            @Override
            public void onNext(Object data) {
            }

            @Override
            public void onError(String code, String message) {
                // Both requests report failure through the same argument-free error(), so the code
                // and message stop here.
                getBaseView().error();
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        SmsICodeSendHttpMethods.getInstance().sendSmsCode(sendSubscriber, phone);
    }

    @Override
    public void postValidCode(String phone, String code) {
        if (validSubscriber != null) {
            validSubscriber.cancel();
        }
        validSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                // A null verdict shows the empty view. Any non-null text, right or wrong, goes to
                // showValidCode for the view to judge.
                if (data == null) {
                    getBaseView().showEmptyView();
                } else {
                    getBaseView().showValidCode(data);
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                getBaseView().error();
            }

            @Override
            public void onCompleted() {
            }
        }, getBaseView().getContext());
        SmsICodeSendHttpMethods.getInstance().validCode(validSubscriber, phone, code);
    }

    /**
     * The null checks cover a request kind that was never started.
     */
    @Override
    public void cancel() {
        if (sendSubscriber != null) {
            sendSubscriber.cancel();
        }
        if (validSubscriber != null) {
            validSubscriber.cancel();
        }
    }
}
