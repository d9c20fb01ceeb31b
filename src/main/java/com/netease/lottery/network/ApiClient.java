/*
 * Holds one Retrofit instance for the app, built on first use around an OkHttp client, and hands
 * out API interfaces made from it. getService, getApi and getInstance return the same
 * LotteryApiService. create builds a new proxy for another interface that shares the base URL,
 * Gson converter, timeouts and headers.
 */
package com.netease.lottery.network;

import com.netease.lottery.app.ApiUrls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static volatile Retrofit retrofit = null;

    private static LotteryApiService service = null;

    private static long timeoutSeconds = 60 * 10;

    private ApiClient() {

    }

    private static Retrofit getRetrofit() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each building a
        // client.
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                if (retrofit == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(15, TimeUnit.SECONDS);
                    builder.readTimeout(15, TimeUnit.SECONDS);
                    builder.writeTimeout(15, TimeUnit.SECONDS);

                    // Every request made through this client gets the headers from
                    // HeaderInterceptor.
                    builder.addInterceptor(new HeaderInterceptor());
                    OkHttpClient okHttpClient = builder.build();

                    retrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .addConverterFactory(GsonConverterFactory.create())
                            .baseUrl(ApiUrls.API_BASE_URL)
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static LotteryApiService getService() {
        if (service == null) {
            // Created on the first call and reused afterwards.
            service = getRetrofit().create(LotteryApiService.class);
        }
        return service;
    }

    /** Another interface on the same server and client (the coroutine calls of ApiRequestScope). */
    public static <T> T create(Class<T> api) {
        return getRetrofit().create(api);
    }

    public static LotteryApiService getApi() {
        return getService();
    }

    public static LotteryApiService getInstance() {
        return getService();
    }
}
