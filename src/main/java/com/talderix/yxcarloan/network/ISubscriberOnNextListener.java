/*
 * Callback pair that BasicSubscriber and DialogSubscriber forward items and completion to.
 */
package com.talderix.yxcarloan.network;

/**
 * 功能：onNext回调监听。
 **/
public interface ISubscriberOnNextListener<T> {

    void onNext(T data);

    void onComplete();
}
