package com.talderix.yxcarloan.utils;

import android.os.Build;
import android.text.TextUtils;

import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.city.model.CityListModel;
import com.talderix.yxcarloan.common.utils.DeviceUtil;
import com.talderix.yxcarloan.config.Config;
import com.talderix.yxcarloan.config.Constants;
import com.talderix.yxcarloan.main.model.TokenModel;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp clients of the app. All three record each call through MonitorLogInterceptor (a network
 * interceptor, as it reads the connection's socket):
 * genericClient adds the app's headers (version, channel, device), genericClientToken also the
 * Authorization header with the stored token, genericClientThirdParty (other hosts) none.
 */
public class RetrofitUtil {

    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;

    public static OkHttpClient.Builder genericClient() {
        return base().addInterceptor(new AppHeaderInterceptor(false))
                .addNetworkInterceptor(new MonitorLogInterceptor());
    }

    public static OkHttpClient.Builder genericClientToken() {
        return base().addInterceptor(new AppHeaderInterceptor(true))
                .addNetworkInterceptor(new MonitorLogInterceptor());
    }

    public static OkHttpClient.Builder genericClientThirdParty() {
        return base().addNetworkInterceptor(new MonitorLogInterceptor());
    }

    private static OkHttpClient.Builder base() {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
    }

    /**
     * Adds the app's headers to each request (CityId: the chosen city, 0 when none); with
     * withToken, also "Authorization: tokenType accessToken" when a token is stored.
     */
    private static class AppHeaderInterceptor implements Interceptor {

        private final boolean withToken;

        AppHeaderInterceptor(boolean withToken) {
            this.withToken = withToken;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            YXCarLoanApp app = YXCarLoanApp.getInstance();
            Request.Builder builder = chain.request().newBuilder()
                    .header(Constants.APP_VERSION_KEY, Utils.getAppVersionName(app))
                    .header(Constants.APP_CLIENT_VERSION_KEY, Config.APP_CLIENT_VERSION)
                    .header(Constants.APP_CHANNEL_KEY, app.getAppChannel())
                    .header(Constants.APP_DEVICE_TYPE_KEY, "android")
                    .header(Constants.APP_DEVICE_VERSION_KEY, String.valueOf(Build.VERSION.RELEASE))
                    .header(Constants.APP_DEVICE_MODEL_KEY, String.valueOf(Build.MODEL))
                    .header(Constants.APP_DEVICEID_KEY, String.valueOf(DeviceUtil.getDeviceId()))
                    .header(Constants.APP_NETWORK_STATUS, String.valueOf(NewNetUtil.getAPNType(app)))
                    .header(Constants.APP_CITY_ID_KEY, String.valueOf(CityListModel.getInstance().getMyCityId()));
            if (withToken) {
                String token = TokenModel.getInstance().getTokenString();
                if (!TextUtils.isEmpty(token)) {
                    builder.header(Constants.APP_TOKEN_KEY, token);
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
