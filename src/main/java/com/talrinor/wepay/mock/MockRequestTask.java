/*
 * Runs MockClient.mockRequest on an AsyncTask worker thread and delivers the Result it reports to
 * the caller's callback on the main thread. The request comes from the constructor, and execute's
 * arguments are ignored.
 */
package com.talrinor.wepay.mock;

import android.os.AsyncTask;

import com.talrinor.maframe.Result;
import com.talrinor.maframe.callback.ResultCallback;
import com.talrinor.network.protocol.RequestParam;

/**
 * 在后台线程生成模拟应答，再在主线程把 Result 交给回调。参数类型是 Object：MockClient 用原始类型调用
 * execute，传进来的是 Object[]。
 */
class MockRequestTask<DataType> extends AsyncTask<Object, Void, Result<DataType>> {

    private final MockClient client;
    private final RequestParam param;
    private final ResultCallback<Result<DataType>> callback;

    MockRequestTask(MockClient client, RequestParam param, ResultCallback<Result<DataType>> callback) {
        this.client = client;
        this.param = param;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Result<DataType> doInBackground(Object... params) {
        // A one-slot array is used because the anonymous callback can only capture effectively
        // final locals, yet it must hand its result out.
        final Object[] answer = new Object[1];
        MockClient.mockRequest(client, param, new ResultCallback<Result<DataType>>() {
            @Override
            public void onResult(Result<DataType> result) {
                answer[0] = result;
            }
        });
        // Relies on mockRequest calling back before it returns; otherwise the slot is still empty
        // and null is delivered.
        return (Result<DataType>) answer[0];
    }

    @Override
    protected void onPostExecute(Result<DataType> result) {
        callback.onResult(result);
    }
}
