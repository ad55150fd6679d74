/*
 * Runs MockClient.mockRequest on a new thread and passes the whole Result to the string callback,
 * serialized to JSON by Gson.
 */
package com.talrinor.wepay.mock;

import com.google.gson.Gson;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.callback.ResultCallback;
import com.talrinor.network.protocol.RequestParam;

/**
 * 在自己的线程里生成模拟应答，把整个 Result 转成 JSON 文本交给回调（回调也在这个线程上）。
 */
class MockRequestThread extends Thread {

    private final MockClient client;
    private final RequestParam param;
    private final ResultCallback<String> callback;

    MockRequestThread(MockClient client, RequestParam param, ResultCallback<String> callback) {
        this.client = client;
        this.param = param;
        this.callback = callback;
    }

    @Override
    public void run() {
        MockClient.mockRequest(client, param, new ResultCallback<Result<Object>>() {
            @Override
            public void onResult(Result<Object> result) {
                // Gson uses the runtime types of the Result and its contents and, by default,
                // leaves out null fields.
                callback.onResult(new Gson().toJson(result));
            }
        });
    }
}
