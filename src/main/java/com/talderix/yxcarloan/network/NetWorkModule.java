/*
 * Builds the three Retrofit instances ApiClient uses. All share the same response converter and
 * RxJava call adapter and differ only in OkHttp client and base URL.
 */
package com.talderix.yxcarloan.network;

import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.main.http.ResponseConverterFactory;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetWorkModule {
    private OkHttpClient okHttpClient;
    private OkHttpClient okThirdHttpClient;

    /**
     * The first client serves the main API, and the second serves both other instances. ApiClient
     * passes RetrofitUtil.genericClientToken() first and genericClientThirdParty() second.
     */
    public NetWorkModule(OkHttpClient okHttpClient,OkHttpClient okThirdHttpClient) {
        this.okHttpClient = okHttpClient;
        this.okThirdHttpClient = okThirdHttpClient;
    }

    @Provides
    public Retrofit providesRetrofit() {
        // Each call builds a new Retrofit; sharing comes only from the DoubleCheck providers in
        // DaggerNetWorkDeps.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Server.API)
                .build();
    }


    @Provides
    public Retrofit providesJDRetrofit() {
        // Uses the same Server.API base URL as the main instance but the second client, so these
        // requests go out without the first client's settings.
        return new Retrofit.Builder()
                .client(okThirdHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Server.API) // the JD sign-in service is stood in for by the backend stand-in
                .build();
    }

    @Provides
    public Retrofit providesNewRetrofit() {
        return new Retrofit.Builder()
                .client(okThirdHttpClient)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Server.API_New)
                .build();

    }
}
