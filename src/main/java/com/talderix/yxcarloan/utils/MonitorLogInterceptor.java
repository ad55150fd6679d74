/*
 * Records one database row for each HTTP call that passes through an OkHttp chain. It fills an
 * HttpInformationDB with the request time, peer IP, method, URL, headers and body, then proceeds
 * down the chain and times the call. It then adds the response code, headers and body, or the
 * failure text. Each field also goes to the warning log. The row is inserted only when
 * FloatDraggerManager reports that it exists, and a failure from proceeding is rethrown only after
 * that point, so failed calls are recorded too.
 */
package com.talderix.yxcarloan.utils;

import android.text.TextUtils;

import com.talderix.sqllite.dbManager.HttpInformationDBUtils;
import com.talderix.sqllite.entity.HttpInformationDB;
import com.talderix.yxcarloan.app.YXCarLoanApp;
import com.talderix.yxcarloan.common.manager.FloatDraggerManager;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求监控拦截器
 */
public class MonitorLogInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Maps null or empty text to "", so the fields passed through here are never stored as null.
     */
    private String isEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from the copy, so the
     * caller's buffer is never consumed. Any ISO control character, or a multibyte sequence cut
     * off by the 64-byte limit, makes the content count as binary. An empty buffer counts as plain
     * text.
     */
    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted())
                    break;
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Produces local time as eight digits of year, month and day, a space, then hours, minutes and
     * seconds on a 24-hour clock. A new formatter is built per call because SimpleDateFormat is
     * not thread-safe.
     */
    private String getCurrentDate() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpInformationDB httpInformationDB = new HttpInformationDB();
        //请求时间
        String current_date = getCurrentDate();
        Logger.w("zhangsan", "请求时间(current_date) :" + current_date);
        httpInformationDB.setCurrent_date(current_date);

        // The peer address comes from the connection's socket; when the socket or its address is
        // null, the IP field is left unset.
        Socket socket = chain.connection().socket();
        if (socket != null) {
            InetAddress address = socket.getInetAddress();
            if (address != null) {
                String ip = address.getHostAddress();
                //接口IP
                Logger.w("zhangsan", "接口ip(domain_ip) :" + ip);
                httpInformationDB.setDomain_ip(isEmpty(ip));
            }
        }


        Request request = chain.request();

        //请求类型
        Logger.w("zhangsan", "请求类型(request_type) :" + "api");
        httpInformationDB.setRequest_type("api");

        //请求方式
        String method = request.method();
        Logger.w("zhangsan", "请求方式(request_method) :" + method);
        httpInformationDB.setRequest_method(method);

        //接口地址
        HttpUrl url = request.url();
        Logger.w("zhangsan", "接口地址(request_url) :" + url.toString());
        httpInformationDB.setRequest_url(url.toString());

        //请求头
        Map<String, String> headerMap = new HashMap<>();
        Headers headers = request.headers();
        for (int i = 0; i < headers.size(); i++) {
            String header_name = headers.name(i);
            String header_value = headers.value(i);
            headerMap.put(header_name, header_value);
        }
        String json = JSONUtils.toJson(headerMap);
        json = JsonFormatUtils.formatJson(json);
        Logger.w("zhangsan", "请求头(request_header) :" + json);
        httpInformationDB.setRequest_header(isEmpty(json));


        //请求体
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            String requestBodyText = "";
            // Multipart bodies are only labelled, never written out, so uploads are not copied
            // into memory here.
            if (requestBody instanceof MultipartBody) {
                requestBodyText = "requestBody is MultipartBody";
            } else {

                // The body is written into a separate buffer; the request sent on later still
                // writes from its own RequestBody.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                if (isPlaintext(buffer)) {
                    requestBodyText = buffer.readString(UTF8);
                    requestBodyText = JsonFormatUtils.formatJson(requestBodyText);
                } else {
                    requestBodyText = "requestBody is binary";
                }
            }
            Logger.w("zhangsan", "请求体(request_body) :" + requestBodyText);
            httpInformationDB.setRequest_body(isEmpty(requestBodyText));

        }


        // Both catch branches turn the failure into an IOException, so the method can keep its
        // IOException-only signature and rethrow after the row is saved.
        Response response = null;
        IOException proceedError = null;
        //请求失败
        String request_error = "";
        //开始时间（纳秒）
        long startNs = System.nanoTime();
        try {
            response = chain.proceed(request);
        } catch (NullPointerException e) {
            proceedError = new IOException(e);
            request_error = e.toString();
            Logger.w("zhangsan", "请求失败(request_error) :" + request_error);
        } catch (Exception e) {
            proceedError = e instanceof IOException ? (IOException) e : new IOException(e);
            request_error = e.toString();
            Logger.w("zhangsan", "请求失败(request_error) :" + request_error);
        }
        httpInformationDB.setRequest_error(isEmpty(request_error));

        //结束时间（纳秒）
        long endNs = System.nanoTime();
        long chartime = endNs - startNs;
        //毫秒  耗时
        long long_time = TimeUnit.NANOSECONDS.toMillis(chartime);
        Logger.w("zhangsan", "耗时(request_finish_time) :" + long_time + "ms");
        httpInformationDB.setRequest_finish_time(long_time);

        if (response != null) {
            //响应状态码
            int responseCode = response.code();
            Logger.w("zhangsan", "响应码(response_code) :" + responseCode);
            httpInformationDB.setResponse_code(responseCode);
            //响应头
            Map<String, String> rheaderMap = new HashMap<>();
            Headers rheaders = response.headers();
            for (int i = 0; i < rheaders.size(); i++) {
                String header_name = rheaders.name(i);
                String header_value = rheaders.value(i);
                rheaderMap.put(header_name, header_value);
            }
            String rjson = JSONUtils.toJson(rheaderMap);
            rjson = JsonFormatUtils.formatJson(rjson);
            Logger.w("zhangsan", "响应头(response_header) :" + rjson);
            httpInformationDB.setResponse_header(isEmpty(rjson));
            //响应体
            String responseBodyText = "";
            // URLs ending in ".apk" are only labelled, so a downloaded package is never pulled
            // into memory here.
            if (!TextUtils.isEmpty(url.toString()) && url.toString().endsWith(".apk")) {
                responseBodyText = "responseBody is file";
            } else {
                BufferedSource source = response.body().source();  //读取服务器返回的结果
                // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer. A
                // clone is then read, so the bytes stay in place for whoever consumes the response
                // afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                if (isPlaintext(buffer)) {
                    responseBodyText = buffer.clone().readString(UTF8);
                    responseBodyText = JsonFormatUtils.formatJson(responseBodyText);
                } else {
                    responseBodyText = "responseBody is binary";
                }
            }
            Logger.w("zhangsan", "请求地址：" + httpInformationDB.getRequest_url() + "\n响应体(response_body) :" + responseBodyText);
            httpInformationDB.setResponse_body(isEmpty(responseBodyText));
        }


        //请求日志存储数据库
        if (FloatDraggerManager.getInstance().isExists()) {
            HttpInformationDBUtils.getInstance(YXCarLoanApp.getAppContext()).insertData(httpInformationDB);
        }

        // On this path response is null; the caller gets the exception only after the failure row
        // has been handled above.
        if (proceedError != null) {
            throw proceedError;
        }
        return response;
    }
}
