/*
 * Holds one eager singleton that turns each CarServicePackService call into a subscription.
 * HttpResultFunc maps the Retrofit observable from BaseHttpResult<T> to T, getTokenObservable
 * wraps it, and toSubscribe hands it to the caller's Subscriber. Every method returns void, so
 * results and errors reach the caller only through that Subscriber.
 */
package com.talderix.yxcarloan.module.user.user_car_service_pack;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_mine_home.data.getCarpackInfo;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 车服务包资料上传的各个请求，都带 Token。
 */
public class CarServicePackHttpMethods extends HttpMethods<CarServicePackService> {

    /**
     * Built when the class loads, and the private constructor keeps it the only instance.
     */
    private static CarServicePackHttpMethods instance = new CarServicePackHttpMethods();

    public static CarServicePackHttpMethods getInstance() {
        return instance;
    }

    private CarServicePackHttpMethods() {
        // TOKEN is passed for every request this class makes, matching the Token rule in the class
        // comment.
        super(TOKEN);
    }

    /**
     * Shared by every method below: the map step strips the BaseHttpResult envelope, so
     * subscribers receive T directly. For example, getCarpackInfo's subscriber gets a
     * getCarpackInfo object.
     */
    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    public void getCarpackInfo(Subscriber<getCarpackInfo> subscriber) {
        toSubscribe(getObservable(service.getCarpackInfo()), subscriber);
    }

    public void getOcrAuth(Subscriber<getOcrAuth> subscriber) {
        toSubscribe(getObservable(service.getOcrAuth()), subscriber);
    }

    public void saveCardInfo(String name, String sex, String address, String faceKey, String backKey,
                             String validStartDate, String validDate, String nation, String signOrg,
                             String cardCode, String birth, Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.saveCardInfo(name, sex, address, faceKey, backKey, validStartDate,
                validDate, nation, signOrg, cardCode, birth)), subscriber);
    }

    public void sendSms(String phone, Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.sendSms(phone)), subscriber);
    }

    public void getIdAuthCheck(String name, String idNumber, String bankCardNumber, String phone, String smsCode,
                               Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.getIdAuthCheck(name, idNumber, bankCardNumber, phone, smsCode)), subscriber);
    }

    public void signProtocol(Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.signProtocol()), subscriber);
    }

    /**
     * traceId goes up as a form field, and the subscriber receives the returned string map.
     */
    public void getFaceLogin(String traceId, Subscriber<Map<String, String>> subscriber) {
        toSubscribe(getObservable(service.getFaceLogin(traceId)), subscriber);
    }
}
