/*
 * Gives the app one shared entry point for its HTTP calls: on first use it builds a
 * DaggerNetWorkDeps component around two OkHttp clients, lets it fill the three Retrofit fields,
 * then turns each into a service interface. Each public method forwards to one endpoint and
 * returns the RxJava Observable without subscribing. Most methods pass the response through an
 * HttpMethods result function. Calls that need a login token are first wrapped by
 * RxUtils.getTokenObservable. Callers subscribe themselves, for example with BasicSubscriber or
 * DialogSubscriber.
 */
package com.talderix.yxcarloan.network;

import com.talderix.yxcarloan.ad.data.AdParam;
import com.talderix.yxcarloan.main.http.HttpMethods;
import com.talderix.yxcarloan.module.user.user_login.data.LoginInfo;
import com.talderix.yxcarloan.module.user.user_login.data.ThirdLoginInfo;
import com.talderix.yxcarloan.utils.RetrofitUtil;
import com.talderix.yxcarloan.utils.RxUtils;

import retrofit2.Retrofit;

import rx.Observable;

public class ApiClient {
    private final ApiService mAPI;
    private final JDApiService jdMAPI;
    private final NewApiService newAPI;

    private static ApiClient instance;


    /**
     * Left package-private so ApiClient_MembersInjector in the same package can assign it; it
     * stays null until inject runs in the constructor.
     */
    Retrofit retrofit;
    Retrofit retrofitJD;
    Retrofit retrofitNew;


    private ApiClient() {
        // Injection has to come before the create calls below, because the three Retrofit fields
        // are only set by inject. The token client becomes the main Retrofit's client, and the
        // third-party client serves the other two.
        DaggerNetWorkDeps.builder()
                .netWorkModule(new NetWorkModule(RetrofitUtil.genericClientToken().build(),RetrofitUtil.genericClientThirdParty().build()))
                .build().inject(this);

        mAPI = retrofit.create(ApiService.class);
        jdMAPI = retrofitJD.create(JDApiService.class);
        newAPI = retrofitNew.create(NewApiService.class);

    }

    public static ApiClient getInstance() {
        // The instance is created lazily on the first call; every later call returns that same
        // instance and its services.
        if (null == instance) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 京东登录
     */
    public Observable JdLogin(String grantType, String clientId, String redirectUri, String code, String state, String clientSecret) {
        // Returned unmapped, because JDApiService yields JdDefaultInfo directly rather than a
        // BaseHttpResult.
        return jdMAPI.getDefaultInfo(grantType, clientId, redirectUri, code, state, clientSecret);
    }

    public Observable getHomeActivity() {
        return mAPI.getHomeActivity()
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getHomeCondition() {
        return mAPI.getHomeCondition()
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getHomeLike() {
        return mAPI.getHomeLike()
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getHomeNewBannersImg(AdParam param) {
        return mAPI.getHomeNewBannersImg(param)
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getNewCarDefaultInfo() {
        return RxUtils.getTokenObservable(mAPI
                .getNewCarDefaultInfo()).map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getProductInfo() {
        return RxUtils.getTokenObservable(mAPI
                .getProductInfo()).map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getPubList() {
        return newAPI.getPubList()
                .map(new HttpMethods.HttpResultFunc2<>());
    }

    public Observable getPublistSugarbean() {
        return newAPI.getPublistSugarbean()
                .map(new HttpMethods.HttpResultFunc2<>());
    }


    public Observable getShuang11Info() {
        return mAPI.getShuang11Info()
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getUserMsgInfo() {
        return RxUtils.getTokenObservable(mAPI
                .getUserMsgInfo()).map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable getValidate(String mobile) {
        return mAPI.getValidateCode(mobile)
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable login(LoginInfo info) {
        // Returned without a result function, so subscribers get the raw BaseHttpResult<User>.
        // loginPwd below sends getCode() as the Pwd field.
        return mAPI.login(info.getMobile(),info.getCode());
    }

    public Observable loginForThird(ThirdLoginInfo info) {
        return mAPI.loginForThird(info.getThirdType(),info.getOpenId())
                .map(new HttpMethods.HttpResultFunc<>());
    }

    public Observable loginPwd(LoginInfo info) {
        return mAPI.loginpwd(info.getMobile(),info.getCode());
    }
}
