/*
 * Interceptor that stops a call before it goes further by throwing NoNetworkException whenever
 * NetworkUtils reports no connection; otherwise it passes the same request on unchanged.
 */
package com.pelmevik.tjgb.req.interceptor;

import com.blankj.utilcode.util.NetworkUtils;
import com.pelmevik.tjgb.req.NoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络检查，无网络时中断请求
 */
public class NetworkInterceptor implements Interceptor {
    public static final String TAG = "NetworkInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        if(!NetworkUtils.isConnected()) {
            throw new NoNetworkException();
        }
        return chain.proceed(chain.request());
    }

}
