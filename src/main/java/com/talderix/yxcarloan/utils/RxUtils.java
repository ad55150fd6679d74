package com.talderix.yxcarloan.utils;

import android.text.TextUtils;

import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.http.TokenHttpMethods;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.user.user_personal_info.model.UserModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Rx helpers for the HTTP calls.
 */
public class RxUtils {

    //在IO线程请求，在主线程回调
    public static <T> Observable.Transformer<T, T> applyIOToMainThreadSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The call, run once a token is there: at subscription the stored token is loaded if none is
     * held; without one, a token is first requested with the user's stored id and secret. With no
     * stored user the call runs as it is.
     */
    public static <T> Observable<T> getTokenObservable(final Observable<T> observable) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                TokenModel tokenModel = TokenModel.getInstance();
                if (TextUtils.isEmpty(tokenModel.getTokenString())) {
                    tokenModel.readToken();
                }
                String clientId = UserModel.getInstance().readUserId();
                String clientSecret = UserModel.getInstance().readUserPassword();
                if (!TextUtils.isEmpty(tokenModel.getTokenString())
                        || Utils.isStringNull(clientId) || Utils.isStringNull(clientSecret)) {
                    return observable;
                }
                Observable<Token> token = TokenHttpMethods.getInstance().getObservable(clientId, clientSecret);
                return token.flatMap(new Func1<Token, Observable<T>>() {
                    @Override
                    public Observable<T> call(Token t) {
                        return observable;
                    }
                });
            }
        });
    }
}
