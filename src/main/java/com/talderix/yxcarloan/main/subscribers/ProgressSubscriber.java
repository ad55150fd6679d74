/*
 * Adds a loading dialog to HttpSubscriber: onStart posts a show request, and completion, failure
 * or cancel post a dismiss request, all through a ProgressDialogHandler. The handler is made in
 * the constructor, so the subscriber must be built on a thread with a Looper, and the dialog work
 * runs on that thread. Cancelling the dialog unsubscribes and, for a BaseAppCompatActivity
 * context, closes that activity.
 */
package com.talderix.yxcarloan.main.subscribers;

import android.content.Context;

import com.talderix.yxcarloan.main.base.BaseAppCompatActivity;
import com.talderix.yxcarloan.main.progress.ProgressCancelListener;
import com.talderix.yxcarloan.main.progress.ProgressDialogHandler;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class ProgressSubscriber<T> extends HttpSubscriber<T> implements ProgressCancelListener {
    private ProgressDialogHandler mProgressDialogHandler;

    /**
     * 默认订阅者
     *
     * @param listener
     * @param context
     */
    public ProgressSubscriber(SubscriberOnNextListener listener, Context context) {
        super(listener, context);
        // true makes the dialog cancelable, with this subscriber as its cancel listener.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * 允许订阅者垂直跳转的订阅者
     *
     * @param listener
     * @param context
     * @param errSwitch
     */
    public ProgressSubscriber(SubscriberOnNextListener listener, Context context, boolean errSwitch) {
        super(listener, context, errSwitch);
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * 关闭ProgressDialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null && context != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG)
                    .sendToTarget();
            // Dropping the handler turns later show and dismiss calls into no-ops, so at most one
            // dismiss request is sent.
            mProgressDialogHandler = null;
        }
    }

    /**
     * 显示ProgressDialog
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null && context != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG)
                    .sendToTarget();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        cancel();
        if (context != null && context instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) context).closeActivity();
        }
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onCompleted();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is fully handled, toasts and listener call included, before the dialog is
        // dismissed.
        errorMsg(e);
        dismissProgressDialog();
    }

    @Override
    public void onStart() {
        showProgressDialog();
    }
}
