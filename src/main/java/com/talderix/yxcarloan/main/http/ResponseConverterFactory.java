/*
 * Routes every Retrofit body through one Gson from HttpMethods.buildGson, so answers and requests
 * share its adapters, such as IntegerDefault0Adapter if registered there.
 */
package com.talderix.yxcarloan.main.http;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converters of the app's Retrofit instances: answers through GsonResponseBodyConverter, request
 * bodies as JSON with HttpMethods.buildGson().
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory(HttpMethods.buildGson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Claims every response type, so a converter factory added after this one on the same
        // Retrofit is never asked for response bodies.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A GsonConverterFactory is created on each call only to reuse its request converter with
        // the same Gson.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
