/*
 * Fetches a token off the main thread through a job queue and reports the outcome once. onRun
 * reads the signed-in user and blocks on the token request; success calls back true. Any throwable
 * cancels the job without a retry, and onCancel then reports false.
 */
package com.talderix.yxcarloan.view.webview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

/**
 * Fetches a new token in the background after a login in a web page, then tells the page's host.
 * Tagged "token_request_tag" so the host can cancel it when it closes.
 */
public class TokenJob extends Job {

    public static final String TAG = "token_request_tag";

    /**
     * transient keeps the callback out of any serialized form of the job.
     */
    private final transient TokenResponseCallBack mCallBack;

    public TokenJob(TokenResponseCallBack callBack) {
        // Priority 1; the queue holds the job until a network is available.
        super(new Params(1).requireNetwork().addTags(TAG));
        mCallBack = callBack;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // Expects a signed-in user; without one this throws, and the job ends through onCancel.
        User user = UserModel.getInstance().getUser();
        // Blocks until the first emission, discards the emitted value, and rethrows an error into
        // the job.
        TokenHttpMethods.getInstance().getObservable(String.valueOf(user.getLoanUserId()), user.getPwd())
                .toBlocking().first();
        if (mCallBack != null) {
            mCallBack.getTokenState(true);
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A cancel with no throwable, such as one by tag, reports nothing.
        if (mCallBack != null && throwable != null) {
            mCallBack.getTokenState(false);
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
