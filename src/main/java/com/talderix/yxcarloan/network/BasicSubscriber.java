/*
 * Relays a request's items and completion to an ISubscriberOnNextListener and shows failures via
 * HttpError. When the stream ends either way, it drops its sub_tag entry from RxApiManager.
 */
package com.talderix.yxcarloan.network;

import android.content.Context;

/**
 * 功能：对http对象进行回调处理。
 **/
public abstract class BasicSubscriber<T> extends BaseSubscriber<T> {

    private static final String TAG = "BasicHttpSubscriber";

    private Context context;
    private ISubscriberOnNextListener subscriberOnNextListener;

    /**
     * 基础的Subscriber，实现onCompleted，onError，onNext方法。
     *
     * @param subscriberOnNextListener onNext回调监听。
     * @param context                  上下文Context。
     */
    public BasicSubscriber(ISubscriberOnNextListener subscriberOnNextListener, Context context) {
        this.subscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
    }

    /**
     * 取消订阅事件。
     */
    public void cancel() {
        // Only unsubscribes; unlike onCompleted and onError, it leaves the sub_tag entry in
        // RxApiManager.
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    /**
     * 数据流完成。
     */
    @Override
    public void onCompleted() {
        // A null listener is allowed and simply gets no callbacks.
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
        // The listener is not told about errors; HttpError.errorMsg handles reporting with the
        // stored context.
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


}
