/*
 * Callbacks that HttpSubscriber forwards results, completion and coded errors to.
 */
package com.talderix.yxcarloan.main.subscribers;

/**
 * 监听回调
 * 带错误码的回调
 */
public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onCompleted();

    void onError(String errCode, String errMasg);
}
