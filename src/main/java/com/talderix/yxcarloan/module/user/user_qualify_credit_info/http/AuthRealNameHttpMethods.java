/*
 * One shared client for the real name requests, built on HttpMethods in TOKEN mode. Every call
 * goes through getObservable, which unwraps the BaseHttpResult with HttpResultFunc and passes the
 * result through getTokenObservable; toSubscribe then attaches the caller's subscriber. The
 * subscriber therefore sees only the bare payload: an Object for the two submissions, the title
 * amount text, or the verified User.
 */
package com.talderix.yxcarloan.module.user.user_qualify_credit_info.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_personal_info.data.User;

import rx.Observable;
import rx.Subscriber;

/**
 * 实名认证：提交身份证信息、读标题额度、读已认证信息、姓名加证件号认证。都带 Token。
 */
public class AuthRealNameHttpMethods extends HttpMethods<AuthRealNameService> {

    private static AuthRealNameHttpMethods instance = new AuthRealNameHttpMethods();

    public static AuthRealNameHttpMethods getInstance() {
        return instance;
    }

    private AuthRealNameHttpMethods() {
        super(TOKEN);
    }

    /**
     * Shared by all four requests so each gets the same unwrapping and token handling; a new
     * request should go through it too.
     */
    private <T> Observable<T> getObservable(Observable<BaseHttpResult<T>> observable) {
        return getTokenObservable(observable.map(new HttpResultFunc<T>()));
    }

    /**
     * faceKey and backKey are the storage paths of the two card sides, and the recognised fields
     * follow in the same order the service declares them.
     */
    public void RealNameAuthenticationNew(String faceKey, String backKey, String name, String idNumber, String sex,
                                          String nation, String birth, String address, String validDate,
                                          String validStartDate, String signOrg, Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.RealNameAuthenticationNew(faceKey, backKey, name, idNumber, sex, nation,
                birth, address, validDate, validStartDate, signOrg)), subscriber);
    }

    public void getTitleInfo(int typeId, Subscriber<String> subscriber) {
        toSubscribe(getObservable(service.getTitleInfo(typeId)), subscriber);
    }

    public void getRealNameInfo(Subscriber<User> subscriber) {
        toSubscribe(getObservable(service.getRealNameInfo()), subscriber);
    }

    public void realNameAuth(String name, int certificateType, String certificateNumber, Subscriber<Object> subscriber) {
        toSubscribe(getObservable(service.realNameAuth(name, certificateType, certificateNumber)), subscriber);
    }
}
