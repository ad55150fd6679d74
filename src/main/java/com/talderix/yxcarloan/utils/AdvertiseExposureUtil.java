package com.talderix.yxcarloan.utils;

import android.text.TextUtils;

import com.talderix.yxcarloan.ad.data.AdResult;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Ad exposure: each shown ad's third-party impression address is requested once, in the
 * background; the answer is not read.
 */
public class AdvertiseExposureUtil {

    private static OkHttpClient sClient;

    public static void exposureArray(List<AdResult> ads) {
        if (ads == null) {
            return;
        }
        for (AdResult ad : ads) {
            if (ad != null) {
                exposureSingle(ad.third_imp_url_android);
            }
        }
    }

    public static void exposureSingle(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        client().newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.w("AdvertiseExposureUtil", url + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = RetrofitUtil.genericClientThirdParty().build();
        }
        return sClient;
    }
}
