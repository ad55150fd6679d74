/*
 * Drives the real-name screen with three independent requests through AuthRealNameHttpMethods: the
 * title amount, the verification details already on record, and the verification itself. Each
 * request kind keeps its own ProgressSubscriber field, and starting one cancels the previous
 * request of the same kind, so repeated taps never leave two answers racing to the view. The title
 * is cached in RealNameAuthModel, and the name and certificate number are written into the
 * UserModel user. cancel() stops all three.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.contract.RealNameAuthContract;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.http.AuthRealNameHttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.model.RealNameAuthModel;

/**
 * 姓名加证件号的实名认证：读标题额度、读已认证信息、提交认证。认证成功或读到的信息写进当前用户。
 */
public class RealNameAuthPresenter extends BasePresenter<RealNameAuthContract.View> implements RealNameAuthContract.Presenter {

    /**
     * One field per request kind, so cancelling one never stops another.
     */
    private ProgressSubscriber titleSubscriber;
    private ProgressSubscriber contentSubscriber;
    private ProgressSubscriber authSubscriber;

    @Override
    public void getTitleInfo(int titleTypeId) {
        cancel(titleSubscriber);
        // ProgressSubscriber takes the view's context, so a view must be attached before any of
        // these requests starts.
        titleSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String limitPrice) {
                // The amount is stored in RealNameAuthModel as well as shown.
                RealNameAuthModel.getInstance().setRealNameAuthTitle(limitPrice);
                getBaseView().initRealNameTitle(limitPrice);
            }

            @Override
            public void onCompleted() {
            }

            // Title errors are ignored, so the view keeps whatever title it already had.
            @Override
            public void onError(String code, String message) {
            }
        }, getBaseView().getContext());
        AuthRealNameHttpMethods.getInstance().getTitleInfo(titleTypeId, titleSubscriber);
    }

    @Override
    public void getRealNameContent() {
        cancel(contentSubscriber);
        contentSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<User>() {
            @Override
            public void onNext(User user) {
                // A null user means nothing is on record. The stored user is left as it is, and
                // the view still receives the null.
                if (user != null) {
                    keepOnUser(user.getRealName(), user.getCertificateNumber());
                }
                getBaseView().initRealNameContent(user);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
            }
        }, getBaseView().getContext());
        AuthRealNameHttpMethods.getInstance().getRealNameInfo(contentSubscriber);
    }

    /**
     * Name and number are final because the listener reads them after the answer arrives. On
     * success these input values, not a server value, are what gets stored.
     */
    @Override
    public void realNameIditify(final String name, int certificateType, final String certificateNumber) {
        cancel(authSubscriber);
        authSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object data) {
                keepOnUser(name, certificateNumber);
                getBaseView().realNameIditifySuccess();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String code, String message) {
                // Only a failed submit reaches the view; failures of the two read requests are
                // silent.
                getBaseView().realNameIditifyFail();
            }
        }, getBaseView().getContext());
        AuthRealNameHttpMethods.getInstance().realNameAuth(name, certificateType, certificateNumber, authSubscriber);
    }

    /**
     * The verified screen reads name and number from the stored user.
     */
    private void keepOnUser(String name, String certificateNumber) {
        // A user must already be held. Its two fields are changed and it is handed back through
        // setUser, so UserModel sees the update.
        User user = UserModel.getInstance().getUser();
        user.setRealName(name);
        user.setCertificateNumber(certificateNumber);
        UserModel.getInstance().setUser(user);
    }

    private void cancel(ProgressSubscriber subscriber) {
        // Null until the first request of that kind has started.
        if (subscriber != null) {
            subscriber.cancel();
        }
    }

    @Override
    public void cancel() {
        // Each kind is cancelled on its own, including kinds that never started.
        cancel(titleSubscriber);
        cancel(contentSubscriber);
        cancel(authSubscriber);
    }
}
