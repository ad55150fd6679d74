/*
 * Supplies an Observable transformer that ties a stream to a lifecycle.
 */
package com.talderix.yxcarloan.network;

import rx.Observable;

public interface IRxLifecycle {

    <T> Observable.Transformer<T, T> bindToLifecycle();
}
