/*
 * Generic base for Retrofit API clients. Each constructor picks an OkHttp client builder (plain,
 * token-carrying, or third-party), builds a Retrofit instance with the response converter and the
 * RxJava call adapter, and then creates the service interface named by the subclass's type
 * argument. Helper methods attach token fetching, IO-to-main-thread scheduling and result
 * unwrapping to the returned Observables. The two nested Func1 classes turn a wrapped response
 * into its data, or into an ApiException.
 */
package com.talderix.yxcarloan.main.http;

import com.talderix.yxcarloan.R;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.baseframework.BaseResponseEvent;
import com.talderix.yxcarloan.config.ErrorCode;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.base.BaseHttpHead;
import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.main.base.BaseHttpResult2;
import com.talderix.yxcarloan.main.data.Token;
import com.talderix.yxcarloan.utils.RetrofitUtil;
import com.talderix.yxcarloan.utils.RxUtils;
import com.talderix.yxcarloan.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.c;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 接口服务基类
 */
public class HttpMethods<T> {

    private static final String TAG = "HttpMethods";

    //默认请求接口
    public static int DEFAULT = 0x00;

    //带有token的请求接口
    public static int TOKEN = 0x01;

    protected BaseHttpHead head;

    protected Retrofit retrofit;

    /**
     * Created last in every constructor, from the retrofit built just before it.
     */
    protected T service;

    protected HttpMethods(int type) {
        OkHttpClient.Builder builder ;
        if (type == TOKEN) {
            //需要Token时，获取Token设置请求头
            builder = RetrofitUtil.genericClientToken();
        } else {
            //默认请求
            builder = RetrofitUtil.genericClient();
        }

        // The RxJava call adapter lets service methods return rx Observables. The base URL comes
        // from Server.API in this constructor only.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Server.API)
                .build();
        service = retrofit.create(getTClass());
    }

    protected HttpMethods(int type, String baseUrl) {
        OkHttpClient.Builder builder;
        if (type == TOKEN) {
            builder = RetrofitUtil.genericClientToken();
        } else {
            builder = RetrofitUtil.genericClient();
        }

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        service = retrofit.create(getTClass());
    }

    /**
     * flag is checked before type, so a third-party client is used whenever flag is true, even if
     * type is TOKEN.
     */
    protected HttpMethods(int type, String baseUrl, boolean flag) {
        OkHttpClient.Builder builder;
        if (flag) {
            //第三方接口，无需验证
            builder = RetrofitUtil.genericClientThirdParty();
        } else if (type == TOKEN) {
            //带有请求头
            builder = RetrofitUtil.genericClientToken();
        } else {
            builder = RetrofitUtil.genericClient();
        }

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        service = retrofit.create(getTClass());
    }

    /**
     * Registers IntegerDefault0Adapter for both Integer and int, so boxed and primitive fields are
     * read the same way. Dates use the "yyyy-MM-dd HH:mm:ss" pattern.
     */
    public static Gson buildGson() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .create();
    }

    //反射方式获取并创建 相应的数据服务接口对象
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Class<T> getTClass() {
        // Reads the type argument from the runtime subclass's generic superclass. For example,
        // TokenHttpMethods extends HttpMethods<TokenService> gives TokenService. The subclass must
        // extend HttpMethods directly with a concrete type argument; otherwise the cast to
        // ParameterizedType fails during construction.
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }

    //获取有Token时的观察者
    public Observable getTokenObservable(final Observable observable) {
        return RxUtils.getTokenObservable(observable);
    }

    //先获取Token，再执行传入的观察者
    public Observable getTokenObservable(final Observable observable, String clientId, String clientSecret) {
        // The token request runs first; flatMap ignores the Token it emits and switches to the
        // caller's observable.
        Observable tokenObservable = TokenHttpMethods.getInstance().getObservable(clientId, clientSecret);
        return tokenObservable.flatMap(new Func1<Token, Observable<?>>() {
            @Override
            public Observable<?> call(Token token) {
                return observable;
            }
        }).onErrorReturn(new Func1() {
            @Override
            public Object call(Object throwable) {
                if (throwable instanceof ApiException) {
                    throw (ApiException) throwable;
                }
                throw new ApiException(ErrorCode.ERROR.toInt(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout));
            }
        });
    }

    /**
     * The method's own <T> shadows the class type parameter. The schedulers from RxUtils are
     * composed in before the subscription starts the request.
     */
    protected <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.compose(RxUtils.<T>applyIOToMainThreadSchedulers())
                .subscribe(s);
    }

    /**
     * 用来统一处理Http的结果（这里针对resultCode == 1000的情况 ）
     */
    public static class HttpResultFunc2<T> implements Func1<BaseHttpResult2<T>, T> {

        @Override
        public T call(BaseHttpResult2<T> httpResult) {
            // A null result is reported as a timeout under the ERROR code.
            if (httpResult == null) {
                throw new ApiException(ErrorCode.ERROR.toInt(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout));
            }
            // Only code 1000 counts as success; anything else throws, after the extra step below
            // for 1002 and 2004.
            if (httpResult.getCode() != 1000) {
                if (httpResult.getCode() == 1002 || httpResult.getCode() == 2004) {
                    BaseResponseEvent<String> baseResponseEvent = new BaseResponseEvent<>();
                    baseResponseEvent.setErrorCode(String.valueOf(httpResult.getCode()));
                    baseResponseEvent.setMessage(httpResult.getMessage());
                    // For 1002 or 2004, a BaseResponseEvent holding the code and message is passed
                    // to c.a().b under the key "event_bus_app_logout" before the exception is
                    // thrown.
                    c.a().b("event_bus_app_logout", baseResponseEvent);
                }
                throw new ApiException(httpResult.getCode(), httpResult.getMessage());
            }
            return httpResult.getData();
        }
    }

    /**
     * 用来统一处理Http的结果（这里针对Head中状态码的情况 ）
     */
    public static class HttpResultFunc<T> implements Func1<BaseHttpResult<T>, T> {

        @Override
        public T call(BaseHttpResult<T> httpResult) {
            if (httpResult == null) {
                throw new ApiException(ErrorCode.ERROR.toInt(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout));
            }
            // A result without a head is also reported as a timeout.
            if (httpResult.getHead() == null) {
                throw new ApiException(ErrorCode.ERROR.toInt(), YXCarLoanApp.getAppContext().getString(R.string.err_timeout));
            }
            // When Utils.isStringNull reports the status code as missing, the result is treated as
            // a success. Only a present code that differs from ErrorCode.SUCCESS throws.
            if (!Utils.isStringNull(httpResult.getHead().getStatusCode()) &&
                    !httpResult.getHead().getStatusCode().equals(ErrorCode.SUCCESS.toString())) {
                // The status code must be numeric; a non-numeric code makes Integer.parseInt throw
                // NumberFormatException instead of ApiException.
                throw new ApiException(Integer.parseInt(httpResult.getHead().getStatusCode()), httpResult.getHead().getMessage());
            }
            return httpResult.getData();
        }
    }

}
