/*
 * Retrofit converter that reads a whole response body as a string and turns it into the requested
 * type. convert first tries JSONUtils.fromJson with the target type. If that gives null, it
 * re-parses the same text as a BaseHttpResult and returns that instead. getResponseBody is a
 * separate path: it builds org.json objects when the target is JSONObject or JSONArray, and uses
 * Gson for any other type.
 */
package com.talderix.yxcarloan.main.http;

import com.talderix.yxcarloan.main.base.BaseHttpResult;
import com.talderix.yxcarloan.utils.JSONUtils;
import com.talderix.yxcarloan.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    /**
     * A JSONException is swallowed, and control falls through to gson.fromJson with the same text
     * and type.
     */
    private T getResponseBody(String json) {
        if ((type instanceof Class)) {
            Class clazz = (Class) type;
            if (clazz.equals(JSONObject.class)) {
                try {
                    return ((T) new JSONObject(json));
                } catch (JSONException ex) {
                }
            }
            if (clazz.equals(JSONArray.class)) {
                try {
                    return ((T) new JSONArray(json));
                } catch (JSONException ex) {
                }
            }
        }
        return gson.fromJson(json, type);
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T t = null;
        if (value != null) {
            // string() reads the entire body into memory. The body can be read only once, so every
            // later parse reuses result.
            String result = value.string();
            t = (T) JSONUtils.fromJson(result, type);
            if (t == null) {
                // A fresh default Gson is created here; the gson field passed to the constructor
                // is not used on this path.
                Gson gson = new Gson();
                BaseHttpResult entity = (BaseHttpResult) gson.fromJson(result, BaseHttpResult.class);
                if (entity != null) {
                    return (T) entity;
                }
            }
            Logger.e("GsonResponseBodyConverter", "                 t != null");
        }
        // Returns null when value is null, and also when both parses produced nothing.
        return t;
    }
}
