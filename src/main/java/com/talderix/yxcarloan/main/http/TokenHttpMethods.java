/*
 * Eagerly created singleton that fetches a client-credentials token over a multipart POST. Each
 * fetched token is stored in TokenModel. After a token is fetched, the JPush device registration
 * is also sent once, unless a previous attempt failed. getToken subscribes a caller's Subscriber
 * to that Observable on the IO-to-main schedulers, and HttpMethods.getTokenObservable chains other
 * requests after it.
 */
package com.talderix.yxcarloan.main.http;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talderix.yxcarloan.analytics.utils.DeviceUtils;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.main.model.TokenModel;
import com.talderix.yxcarloan.module.new_car.home.http.MessageCenterHttpMethods;
import com.talderix.yxcarloan.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 功能描述:Token获取接口
 */

public class TokenHttpMethods extends HttpMethods<TokenService> {

    /**
     * 单例模式
     */
    private TokenHttpMethods() {
        // Uses the DEFAULT client, since this request is what obtains the token in the first
        // place.
        super(HttpMethods.DEFAULT);
    }

    private static TokenHttpMethods instance = new TokenHttpMethods();

    public static TokenHttpMethods getInstance() {
        return instance;
    }

    /**
     * Static and shared by every token fetch. It is set to true before the registration call goes
     * out, so later tokens skip it. It is reset only in onError, which allows a retry on the next
     * token. If the registration ID is empty, the flag still stays true, and no retry happens.
     */
    public static boolean addDeviceSuccess = false;

    /**
     * 用来获取被观察者
     *
     * @return 返回获取Token被观察者
     */
    public Observable getObservable(String clientId, String clientSecret) {
        // Each form value is wrapped as a RequestBody with the multipart/form-data media type. The
        // keys must match the server's expected field names.
        Map<String, RequestBody> submitForm = new HashMap<>();
        submitForm.put("client_id", RequestBody.create(MediaType.parse("multipart/form-data"), clientId));
        submitForm.put("client_secret", RequestBody.create(MediaType.parse("multipart/form-data"), clientSecret));
        submitForm.put("scope", RequestBody.create(MediaType.parse("multipart/form-data"), "http://localhost/"));
        submitForm.put("grant_type", RequestBody.create(MediaType.parse("multipart/form-data"), "client_credentials"));
        return service.getToken(submitForm).map(new Func1<Token, Token>() {
            @Override
            public Token call(Token token) {
                // Runs as a side effect inside map, before the token reaches any downstream
                // subscriber or flatMap.
                TokenModel.getInstance().setToken(token);
                if (!addDeviceSuccess) {
                    addDeviceSuccess = true;
                    //注册设备
                    String registrationID = JPushInterface.getRegistrationID(YXCarLoanApp.getAppContext());
                    if (!TextUtils.isEmpty(registrationID)) {
                        // The subscriber here is the only error handling for registration. A
                        // failure resets the flag but does not affect the token returned below.
                        MessageCenterHttpMethods.getInstance().addDevice(registrationID, DeviceUtils.getSystemModel(), new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                addDeviceSuccess = false;
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
                    }
                }
                return token;
            }
        });
    }

    /**
     * 用来获取Token
     *
     * @param subscriber 由调用者传过来的观察者对象
     */
    public void getToken(Subscriber<String> subscriber, String clientId, String clientSecret) {
        // If either credential is missing, the method returns without subscribing or notifying the
        // subscriber, so its callbacks never fire.
        if (Utils.isStringNull(clientId) || Utils.isStringNull(clientSecret)) {
            return;
        }
        // 用来设置需要订阅的内容，这边的类型必须和上面subscriber定义的一致
        Observable observable = getObservable(clientId, clientSecret);
        // 用于订阅
        toSubscribe(observable, subscriber);
    }

}
