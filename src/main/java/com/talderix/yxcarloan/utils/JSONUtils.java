package com.talderix.yxcarloan.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talderix.yxcarloan.main.http.IntegerDefault0Adapter;

import java.lang.reflect.Type;

/**
 * JSON conversion; an int the server sends as "" reads as 0. A text that does not parse gives
 * null.
 */
public class JSONUtils {

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
            .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
            .create();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.e("JSONUtils", e.getMessage());
            return null;
        }
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
