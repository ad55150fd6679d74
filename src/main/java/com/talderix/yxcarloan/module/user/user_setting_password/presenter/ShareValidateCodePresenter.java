/*
 * Backs the code screen with three independent requests. Each has its own subscriber field, and a
 * repeat call of the same kind cancels the previous one first. Sending a code has no listener;
 * checking a code before a reset opens the reset screen; binding a phone to a third-party account
 * goes through LoginToken and opens the main activity once the token arrives. CodeCheckListener
 * gives the last two the same handling of a wrong code, and cancel() stops all three.
 */
package com.talderix.yxcarloan.module.user.user_setting_password.presenter;

import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.main.base.BasePresenter;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.subscribers.HttpSubscriber;
import com.talderix.yxcarloan.main.subscribers.ProgressSubscriber;
import com.talderix.yxcarloan.main.subscribers.SubscriberOnNextListener;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_setting_password.contract.ShareValidateCodeContract;
import com.talderix.yxcarloan.module.user.user_setting_password.http.AddPhoneNumHttpMethods;
import com.talderix.yxcarloan.module.user.user_setting_password.http.RetrievePasswordHttpMethods;
import com.talderix.yxcarloan.module.user.user_setting_password.http.ValidateCodeHttpMethods;

/**
 * 验证码: sends a code, checks it before a password is set, or binds the phone to a third-party
 * account and logs in with it.
 */
public class ShareValidateCodePresenter extends BasePresenter<ShareValidateCodeContract.View>
        implements ShareValidateCodeContract.Presenter {

    /**
     * One field per request kind, so each can be cancelled without touching the others.
     */
    private HttpSubscriber<Object> validateCodeSubscriber;
    private ProgressSubscriber<User> retrieveSubscriber;
    private ProgressSubscriber<Token> addPhoneSubscriber;

    @Override
    public void getValidateCode(String phoneNum) {
        if (validateCodeSubscriber != null) {
            validateCodeSubscriber.cancel();
        }
        // The countdown already runs in the view; no dialog, a failed send only shows its message.
        validateCodeSubscriber = new HttpSubscriber<>(null, getBaseView().getContext());
        ValidateCodeHttpMethods.getInstance().getValidateCode(validateCodeSubscriber, phoneNum);
    }

    @Override
    public void retrievePassword(String phoneNum, String code) {
        if (retrieveSubscriber != null) {
            retrieveSubscriber.cancel();
        }
        // The answered User is not used. Only whether the call completes or fails with the code
        // error matters.
        retrieveSubscriber = new ProgressSubscriber<>(new CodeCheckListener<User>() {
            @Override
            public void onCompleted() {
                // The code is right: the reset screen sends it again with the new password.
                getBaseView().openResetPasswordActivity();
            }
        }, getBaseView().getContext());
        // Nothing here stores the phone or code; the view must keep them for the reset screen.
        RetrievePasswordHttpMethods.getInstance().retrievePassword(retrieveSubscriber, phoneNum, code);
    }

    /**
     * type and openid are passed through unchanged with the phone and code.
     */
    @Override
    public void addPhoneNum(String phoneNum, String code, int type, String openid) {
        if (addPhoneSubscriber != null) {
            addPhoneSubscriber.cancel();
        }
        // Typed Token because LoginToken turns the bind answer into the token request.
        addPhoneSubscriber = new ProgressSubscriber<>(new CodeCheckListener<Token>() {
            @Override
            public void onCompleted() {
                getBaseView().openMainActivity();
            }
        }, getBaseView().getContext());
        // Binding answers the user of the phone, who is then logged in as after any login.
        LoginToken.after(AddPhoneNumHttpMethods.getInstance().getObservable(phoneNum, code, type, openid))
                .subscribe(addPhoneSubscriber);
    }

    /**
     * A wrong code is flagged on the view; what follows a taken code is the caller's onCompleted.
     */
    private abstract class CodeCheckListener<T> implements SubscriberOnNextListener<T> {
        /**
         * Results are not read from onNext; only onCompleted and onError drive the view.
         */
        @Override
        public void onNext(T data) {
        }

        @Override
        public void onError(String errorCode, String message) {
            // Codes are compared in their toString form. Any other error code leaves the view
            // alone.
            if (ErrorCode.VERIFICATION_CODE_ERROR.toString().equals(errorCode)) {
                getBaseView().showValidateCodeErr();
            }
        }
    }

    @Override
    public void cancel() {
        // Each field is null if its request never ran.
        if (validateCodeSubscriber != null) {
            validateCodeSubscriber.cancel();
        }
        if (retrieveSubscriber != null) {
            retrieveSubscriber.cancel();
        }
        if (addPhoneSubscriber != null) {
            addPhoneSubscriber.cancel();
        }
    }
}
