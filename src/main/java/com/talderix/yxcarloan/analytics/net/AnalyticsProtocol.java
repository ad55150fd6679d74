/*
 * Builds and posts one analytics upload. The events are never set here: they must be put on the
 * Param from getParam before request is called, because request serialises whatever that Param
 * holds. request copies the app and device fields from the agent's current config into the same
 * Param. It then turns the whole object into JSON with Gson and posts it asynchronously to the
 * upload path on the API server. Success or failure goes to the given ProtocolCallBack.
 */
package com.talderix.yxcarloan.analytics.net;

import com.google.gson.Gson;
import com.talderix.yxcarloan.analytics.YXAnalyticsAgent;
import com.talderix.yxcarloan.analytics.config.Constants;
import com.talderix.yxcarloan.analytics.config.YXAnalyticsConfig;
import com.talderix.yxcarloan.analytics.net.base.ProtocolCallBack;
import com.talderix.yxcarloan.analytics.store.Event;
import com.talderix.yxcarloan.config.Server;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One upload of events: the app and device fields of the agent's config plus the events, posted
 * as JSON.
 */
public class AnalyticsProtocol {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every instance, so all uploads use the same connection pool and
     * dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Each instance owns one Param, so a second request sends the same object again with its
     * config fields copied anew.
     */
    private final Param mParam = new Param();

    public Param getParam() {
        return mParam;
    }

    /** Sends the request; callBack gets the outcome. */
    public void request(ProtocolCallBack callBack) {
        YXAnalyticsConfig config = YXAnalyticsAgent.getInstance().getConfig();
        // With no config, the app and device fields keep what they held before (null, and 0 for
        // isroot, on a fresh instance), and the upload is still sent.
        if (config != null) {
            mParam.appkey = config.getAppkey();
            mParam.bizver = config.getBizver();
            mParam.from = config.getFrom();
            mParam.os_ver = config.getOs_ver();
            mParam.device_model = config.getDeviceModel();
            mParam.imsi = config.getImsi();
            mParam.mac = config.getMac();
            mParam.lang = config.getLang();
            mParam.resolution = config.getResolution();
            mParam.isroot = config.getIsroot();
            mParam.local = config.getLocal();
        }
        Request request = new Request.Builder()
                .url(Server.API + Constants.UPLOAD_PATH)
                .post(RequestBody.create(JSON, new Gson().toJson(mParam)))
                .build();
        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // main thread.
        CLIENT.newCall(request).enqueue(callBack);
    }

    /** The body of the upload. */
    public static class Param {
        public String appkey;
        public String bizver;
        public String from;
        public String os_ver;
        public String device_model;
        public String imsi;
        public String mac;
        public String lang;
        public String resolution;
        public int isroot;
        public String local;
        public List<Event> events;
    }
}
