/*
 * Builds one shared OkHttp and Retrofit stack on first use and hands out service proxies from it.
 * Requests pass the token interceptor. Replies go through the converters into entities, calls are
 * adapted to Flowable, and enqueued callbacks go to the main thread. getApiService keeps one
 * ApiService proxy on that instance.
 */
package com.melvoria.housekeeper.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.datagram.CheckGsonConverterFactory;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;

import java.util.concurrent.TimeUnit;

import app.common.AppConfig;
import app.common.LoginSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the merchant server (AppConfig.getNetAddress().serverUrl). Every
 * request carries the current account's token in the authentication header, unless the request
 * sets that header itself.
 */
public class RetrofitClient {

    /**
     * Created lazily under the class lock by getInstance. The base URL is read at that moment, so
     * a later change of the net address doesn't affect this instance.
     */
    private static RetrofitClient instance;
    private final Retrofit retrofit;
    private ApiService apiService;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Read on every request rather than at build time, so a login or logout after
                    // this client exists takes effect at once.
                    LoginEntity.DataBean login = LoginSession.getLoginData();
                    // With no login, or an empty token, the request goes on without the header.
                    if (request.header("authentication") == null && login != null
                            && !TextUtils.isEmpty(login.getAuthentication())) {
                        request = request.newBuilder().header("authentication", login.getAuthentication()).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Converters are tried in the order they were added, so CheckGsonConverterFactory gets the
        // first chance at each type and GsonConverterFactory takes what it declines.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getNetAddress().serverUrl)
                .client(client)
                .addConverterFactory(CheckGsonConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Enqueued calls call back on the main thread, as Retrofit does by itself only on a
                // Dalvik VM (not on this host's JVM); the push id retries make their Handler there
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Each call builds a new proxy; getApiService avoids that for ApiService by caching one.
     */
    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Synchronized on the class like getInstance, so two threads get the same cached proxy.
     */
    public static synchronized ApiService getApiService() {
        RetrofitClient client = getInstance();
        if (client.apiService == null) {
            client.apiService = client.createService(ApiService.class);
        }
        return client.apiService;
    }
}
