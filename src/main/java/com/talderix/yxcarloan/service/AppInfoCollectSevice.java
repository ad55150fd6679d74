package com.talderix.yxcarloan.service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.gson.Gson;
import com.talderix.yxcarloan.common.utils.DeviceUtil;
import com.talderix.yxcarloan.config.Server;
import com.talderix.yxcarloan.config.Uri;
import com.talderix.yxcarloan.module.main.main_home.presenter.InfoSwitcherPresenter;
import com.talderix.yxcarloan.utils.PreferenceUtil;
import com.talderix.yxcarloan.utils.NativeAppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Collects the apps installed on the device (NativeAppUtils) and uploads them with the device id,
 * while the server's collect switch (InfoSwitcherPresenter) is on; SplashActivity enqueues it at
 * every start.
 */
public class AppInfoCollectSevice extends JobIntentService {
    private static final String TAG = "AppInfoCollectSevice";
    private static final String UPLOAD_PATH = Uri.INFO_DATA_POST_URL.substring(1);
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if (!PreferenceUtil.getInstance().getBooleanPreference(InfoSwitcherPresenter.INFO_SWITCHER_KEY, false)) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("deviceId", DeviceUtil.getDeviceId());
        body.put("apps", NativeAppUtils.getAllApps(this));
        Request request = new Request.Builder()
                .url(Server.API + UPLOAD_PATH)
                .post(RequestBody.create(JSON, new Gson().toJson(body)))
                .build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            response.close();
        } catch (Exception e) {
            Log.w(TAG, "app info not uploaded: " + e);
        }
    }
}
