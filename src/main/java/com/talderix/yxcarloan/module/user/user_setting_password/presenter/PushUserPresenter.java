/*
 * Logs a user in without a login screen, from a phone number and password handed over by a web
 * page, using LoginToken to chain the password login into the token request. Only one login runs
 * at a time, because a new call cancels the previous subscriber. On success the login event is
 * posted and, if a view is still attached, the main activity opens. Phone and password errors are
 * forwarded to the view.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.presenter;

import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_login.contract.UserLoginPasswordContract;
import com.talderix.yxcarloan.module.user.user_setting_password.http.UserLoginPasswordHttpMethods;
import com.talderix.yxcarloan.utils.Utils;

import org.greenrobot.eventbus.c;

/**
 * 静默登录: an H5 page hands over the phone and its login secret through the pushUser bridge; the
 * user is logged in without a screen and the app is told by the login event.
 */
public class PushUserPresenter extends BasePresenter<UserLoginPasswordContract.View>
        implements UserLoginPasswordContract.Presenter {

    /**
     * Kept so a later login or cancel() can stop a pending one.
     */
    private HttpSubscriber<Token> loginSubscriber;

    @Override
    public void login(String account, String password) {
        // Blank input is dropped without any callback, so the view hears nothing.
        if (Utils.isStringNull(account) || Utils.isStringNull(password)) {
            return;
        }
        // Cancelling first stops an earlier login from also completing and posting the event.
        if (loginSubscriber != null) {
            loginSubscriber.cancel();
        }
        loginSubscriber = new HttpSubscriber<>(new SubscriberOnNextListener<Token>() {
            @Override
            public void onNext(Token data) {
            }

            @Override
            public void onError(String errorCode, String message) {
                // The view may have been detached by the time the answer arrives, so every view
                // call here is guarded.
                if (getBaseView() == null) {
                    return;
                }
                // Error codes other than these two are not passed to the view.
                if (ErrorCode.PHONE_ERROR.toString().equals(errorCode)) {
                    getBaseView().showPhoneNumErr();
                } else if (ErrorCode.PASSWORD_ERROR.toString().equals(errorCode)) {
                    getBaseView().showPasswordErr();
                }
            }

            @Override
            public void onCompleted() {
                // The token is stored by now (TokenHttpMethods keeps it).
                c.a().b("event_main_activity_login_tag", new BaseResponseEvent());
                // The event above is posted whether or not a view remains; only opening the main
                // activity needs one.
                if (getBaseView() != null) {
                    getBaseView().openMainActivity();
                }
            }
        }, getBaseView() == null ? null : getBaseView().getContext());
        // With no view attached the subscriber gets a null context. Subscribing starts the
        // password request at once.
        LoginToken.after(UserLoginPasswordHttpMethods.getInstance().getObservable(account, password))
                .subscribe(loginSubscriber);
    }

    @Override
    public void cancel() {
        if (loginSubscriber != null) {
            loginSubscriber.cancel();
        }
    }
}
