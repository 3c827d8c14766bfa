/*
 * Builds, on first use, one shared ApiService on Retrofit with Gson conversion and RxJava2 call
 * adapters. It runs over an OkHttp client with long timeouts and three interceptors, which run in
 * the order added. NetworkInterceptor goes first. Next a step sets the Cookie and Referer headers,
 * and HttpInterceptor comes last, so it sees the request with those headers.
 */
package com.pelmevik.tjgb.req;

import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.common.config.ServerSetting;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.req.interceptor.HttpInterceptor;
import com.pelmevik.tjgb.req.interceptor.NetworkInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for ApiService, on the same server as RestClient. Every request carries what
 * RestClient's requests carry, the session cookie "tjgb" and the Referer; NetworkInterceptor
 * stops it when there is no network and HttpInterceptor logs it.
 */
public class ApiRetrofit {
    /**
     * Ends in '/', as Retrofit's baseUrl requires. REFERER is the same address without it.
     */
    private static final String BASE_URL = ServerSetting.url("https://www.training-portal.example/");
    private static final String REFERER = ServerSetting.url("https://www.training-portal.example");

    /**
     * 1000 ms x 60 x 6, as RestClient.
     */
    private static final long DEFAULT_TIMEOUT = 1000 * 60 * 6;

    /**
     * volatile so that a thread reading a non-null value also sees the fully built service, which
     * double-checked locking depends on.
     */
    private static volatile ApiService sApiService;

    public static ApiService getMyApiService() {
        // The outer check skips the lock once the service is built. The inner check stops two
        // threads that both saw null from building it twice.
        if (sApiService == null) {
            synchronized (ApiRetrofit.class) {
                if (sApiService == null) {
                    sApiService = createRetrofit().create(ApiService.class);
                }
            }
        }
        return sApiService;
    }

    private static Retrofit createRetrofit() {
        // Each of connect, read and write is allowed 1000 × 60 × 6 = 360000 ms, that is six
        // minutes.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new NetworkInterceptor())
                .addInterceptor(chain -> {
                    // header() replaces any Cookie or Referer already on the request. The cookie
                    // is read again for every request, so a new session is used without rebuilding
                    // the client.
                    Request request = chain.request().newBuilder()
                            .header("Cookie", "tjgb=" + Constant.getCookie(MyApplication.getInstances()))
                            .header("Referer", REFERER)
                            .build();
                    return chain.proceed(request);
                })
                .addInterceptor(new HttpInterceptor())
                .build();
        // GsonConverterFactory maps replies such as BaseBean, and RxJava2CallAdapterFactory lets
        // ApiService methods return RxJava2 types.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
