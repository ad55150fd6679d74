/*
 * Sends analytics events through AnalyticsProtocol: uploadEvent sends a caller's list with the
 * caller's callback, while uploadInit sends a single init event and retries on failure.
 */
package com.talderix.yxcarloan.analytics.utils;

import android.os.SystemClock;

import com.talderix.yxcarloan.analytics.message.YXAnalyticsMessages;
import com.talderix.yxcarloan.analytics.net.AnalyticsProtocol;
import com.talderix.yxcarloan.analytics.net.base.ProtocolCallBack;
import com.talderix.yxcarloan.analytics.store.Event;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：上传数据给服务器
 *
 */

public class UploadUtil {
    /**
     * Shared by every uploadInit call and decremented per retry, so retries are posted only while
     * it stays above zero, starting from 10.
     */
    static int repeatCount = 10;

    public static void uploadEvent(List<Event> events, ProtocolCallBack callBack) {
        AnalyticsProtocol protocol = new AnalyticsProtocol();
        protocol.getParam().events = events;
        protocol.request(callBack);
    }

    public static void uploadInit() {
        AnalyticsProtocol protocol = new AnalyticsProtocol();
        List<Event> list = new ArrayList<>();
        Event event = new Event();
        event.vtime = String.valueOf(System.currentTimeMillis());
        event.event_id = "init";
        list.add(event);
        protocol.getParam().events = list;
        protocol.request(new ProtocolCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the callback's thread: it waits five seconds, then posts a new init
                // through YXAnalyticsMessages. Only transport failures reach here; any HTTP
                // response, whatever its status, goes to the empty onResponse.
                if (repeatCount > 0) {
                    SystemClock.sleep(5 * 1000);
                    YXAnalyticsMessages.getInstance().postInit();
                    repeatCount--;
                }
            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }
}
