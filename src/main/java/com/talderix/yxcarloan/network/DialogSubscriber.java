/*
 * Works like BasicSubscriber, but it also posts a progress-dialog message to a
 * ProgressDialogHandler when the subscription starts. It posts another when the stream completes,
 * fails or is cancelled from the dialog. It registers itself as the handler's
 * ProgressCancelListener, so cancelling the dialog unsubscribes the request and drops its sub_tag
 * entry from RxApiManager.
 */
package com.talderix.yxcarloan.network;

import android.content.Context;

import com.talderix.yxcarloan.main.progress.ProgressCancelListener;
import com.talderix.yxcarloan.main.progress.ProgressDialogHandler;

/**
 * 功能：基于Rx的Subscriber,加弹框回调。
 **/
public abstract class DialogSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {

    private static final String TAG = "DialogSubscriber";

    private Context context;
    private ProgressDialogHandler mProgressDialogHandler;

    private ISubscriberOnNextListener subscriberOnNextListener;

    /**
     * 基础的Subscriber，实现onStart，onCompleted，onError，onNext方法。
     *
     * @param subscriberOnNextListener onNext回调监听。
     * @param context                  上下文Context。
     */
    public DialogSubscriber(ISubscriberOnNextListener subscriberOnNextListener, Context context) {
        this.subscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
        // The handler is given this subscriber as its cancel listener, which routes dialog
        // cancellation to onCancelProgress.
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * 取消订阅事件。
     */
    private void cancel() {
        if (!isUnsubscribed()) {
            unsubscribe();
        }
        dismissProgressDialog();
        RxApiManager.getsInstance().remove(sub_tag);
    }

    /**
     * 关闭弹框。
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {

            // Clearing the handler after the message makes later dismiss calls no-ops. It also
            // stops showProgressDialog from sending anything once the dialog has been dismissed.
            mProgressDialogHandler.obtainMessage(2).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    /**
     * 显示弹框。
     */
    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(1).sendToTarget();
        }
    }

    /**
     * 弹框的关闭事件回调接口：关闭请求数据。
     */
    @Override
    public void onCancelProgress() {
        cancel();
    }

    /**
     * 数据流完成。
     */
    @Override
    public void onCompleted() {
        // The dialog goes first, so it is closed before the listener's onComplete runs.
        dismissProgressDialog();
        if (null != subscriberOnNextListener) {
            subscriberOnNextListener.onComplete();
        }

        RxApiManager.getsInstance().remove(sub_tag);
    }

    /**
     * 数据流出现错误。
     *
     * @param e 错误消息。
     */
    @Override
    public void onError(Throwable e) {
        // Errors are not passed to the listener; HttpError.errorMsg shows them with the stored
        // context.
        dismissProgressDialog();
        HttpError.errorMsg(e, context);
        RxApiManager.getsInstance().remove(sub_tag);

    }

    /**
     * 一个数据项的发射。
     *
     * @param t 泛型。
     */
    @Override
    public void onNext(T t) {
        if (null != subscriberOnNextListener) {
            subscriberOnNextListener.onNext(t);
        }
    }

    /**
     * 重写父类Start方法，显示弹框。
     */
    @Override
    public void onStart() {
        super.onStart();
        showProgressDialog();
    }

}
