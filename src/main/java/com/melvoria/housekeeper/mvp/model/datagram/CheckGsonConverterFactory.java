/*
 * Retrofit converter factory that turns every response body into its declared type, using one
 * shared Gson built with a custom number strategy. For each response type it asks Gson for the
 * matching adapter and wraps that adapter in a CheckGsonResponseBodyConverter.
 */
package com.melvoria.housekeeper.mvp.model.datagram;

import cn.taldalix.xdroidmvp.net.MyParsedNumber;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands Retrofit a CheckGsonResponseBodyConverter for every typed response.
 */
public class CheckGsonConverterFactory extends Converter.Factory {

    /** Whole numbers in untyped fields (a datagram's data) read as Integer, as the presenters cast them. */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(MyParsedNumber.INT_OR_LONG_OR_DOUBLE).create();

    /**
     * Each call builds a new factory, and each new factory has its own Gson.
     */
    public static CheckGsonConverterFactory create() {
        return new CheckGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This never returns null, so Retrofit stops at this factory for every response type, and
        // any converter factory registered after it is never asked.
        return new CheckGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
