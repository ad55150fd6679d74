/*
 * Starts a Jd login through the injected model and runs it through RxUtils' IO-to-main-thread
 * transformer. The result goes to a ProgressSubscriber whose listener stores the JdDefaultInfo,
 * sets okUid and asks the view to close its Jd web screen. The subscriber is rebuilt when it is
 * missing or already unsubscribed; otherwise it is reused.
 */
package com.talderix.yxcarloan.module.user.user_login.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_login.contract.JdContract;
import com.talderix.yxcarloan.module.user.user_login.data.JdDefaultInfo;
import com.talderix.yxcarloan.module.user.user_login.model.JdInfoModel;
import com.talderix.yxcarloan.utils.RxUtils;

/**
 * 京东
 */

public class JdPresenter extends BasePresenter<JdContract.View> implements JdContract.Presenter {
    /**
     * Starts false and becomes true only after a non-null JdDefaultInfo arrives in onNext; isOkUid
     * exposes it.
     */
    private boolean okUid = false;
    private JdContract.IJdModel jdModel;
    private ProgressSubscriber loginProgressSubscriber;

    public JdPresenter(JdContract.IJdModel iJdModel) {
        this.jdModel = iJdModel;
    }

    private void createLoginProgressSubscriber() {
        loginProgressSubscriber = new ProgressSubscriber(new JdPresenter.OnLoginClickListener(), getBaseView()
                .getContext());
    }

    @Override
    public void cancel() {

    }


    @Override
    public void login(String sessionKey, String unionId, String appkey, String expires, String granttype, String refreshToken) {
        // A new subscriber is built on first use or after the last one has unsubscribed. If the
        // previous one is still subscribed, it is passed to subscribe again as it is.
        if (loginProgressSubscriber == null) {
            createLoginProgressSubscriber();
        } else if (loginProgressSubscriber.isUnsubscribed()) {
            createLoginProgressSubscriber();
        }
        jdModel.getObservable(sessionKey, unionId, appkey, expires, granttype, refreshToken).compose(RxUtils.applyIOToMainThreadSchedulers()).subscribe(loginProgressSubscriber);
    }

    private class OnLoginClickListener implements SubscriberOnNextListener<JdDefaultInfo> {


        public OnLoginClickListener() {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(String errorCode, String message) {
        }

        @Override
        public void onNext(JdDefaultInfo data) {
            if (data != null) {
                JdInfoModel.getInstance().setJdDefaultInfo(data);
                setOkUid(true);
                getBaseView().closeJdWebActivity();
            }
        }
    }

    public void setOkUid(boolean okUid) {
        this.okUid = okUid;
    }

    public boolean isOkUid() {
        return okUid;
    }
}
