/*
 * Fetches a temporary upload key through a TOKEN client held as one eager instance. Unlike the
 * sibling request classes it does not go through toSubscribe. The unwrapped, token-handled
 * observable is consumed with toBlocking, so the subscriber has already run when get_tx_key
 * returns.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_qualify_credit_info.data.TxKeyBean;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取上传临时密钥，带 Token。
 */
public class GetTxKeyHttpMethods extends HttpMethods<GetTxKeyService> {

    private static GetTxKeyHttpMethods instance = new GetTxKeyHttpMethods();

    public static GetTxKeyHttpMethods getInstance() {
        return instance;
    }

    private GetTxKeyHttpMethods() {
        super(TOKEN);
    }

    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * Runs on the calling thread and returns only after the subscriber got the key or the error:
     * the credential provider reads the key right after this call, on the upload's own thread.
     */
    public void get_tx_key(Subscriber<TxKeyBean> subscriber) {
        // The calling thread waits for the whole round trip, so a call made from the main thread
        // would hold it until the server answers.
        getObservable(service.get_tx_key()).toBlocking().subscribe(subscriber);
    }
}
