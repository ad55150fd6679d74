/*
 * Sets a new password with the phone and the code that was already checked, then passes the
 * answered user to LoginToken so a token is fetched as after any login. One request runs at a
 * time, because a new call cancels the previous subscriber. On failure the view shows the server's
 * message; once the token chain completes, the main activity opens.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.presenter;

import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ResetPasswordContract;
import com.talderix.yxcarloan.module.user.user_setting_password.http.ResetPasswordHttpMethods;
import com.talderix.yxcarloan.utils.Utils;

/**
 * 设置密码: sets the new password with the phone and the code checked before. The answer is the
 * user of that phone, who is then logged in as after any login.
 */
public class ResetPasswordPresenter extends BasePresenter<ResetPasswordContract.View>
        implements ResetPasswordContract.Presenter {

    /**
     * Kept so a repeat call or cancel() can stop the pending chain.
     */
    private ProgressSubscriber<Token> resetSubscriber;

    @Override
    public void resetPassword(String password, String phone, String code) {
        // ResetPasswordHttpMethods.login refuses these silently; the same check here keeps the
        // view from waiting on nothing.
        if (Utils.isStringNull(password) || Utils.isStringNull(phone) || Utils.isStringNull(code)) {
            return;
        }
        // Cancelling first keeps an earlier answer from opening the main activity twice.
        if (resetSubscriber != null) {
            resetSubscriber.cancel();
        }
        resetSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<Token>() {
            @Override
            public void onNext(Token data) {
            }

            @Override
            public void onError(String errorCode, String message) {
                // These view calls are unguarded, so the view must stay attached until cancel()
                // runs.
                getBaseView().errMsg(message);
            }

            @Override
            public void onCompleted() {
                getBaseView().openMainActivity();
            }
        }, getBaseView().getContext());
        // The order is password, phone, code, the same as this method's own parameters.
        LoginToken.after(ResetPasswordHttpMethods.getInstance().getObservable(password, phone, code))
                .subscribe(resetSubscriber);
    }

    @Override
    public void cancel() {
        if (resetSubscriber != null) {
            resetSubscriber.cancel();
        }
    }
}
