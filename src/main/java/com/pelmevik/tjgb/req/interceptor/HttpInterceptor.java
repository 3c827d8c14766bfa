/*
 * OkHttp interceptor that logs each call under a tag built from the request URL's file name. It
 * logs the URL and, unless the path matches ignoreLogList, the request body. It then forwards the
 * request, buffers the whole response body and logs the response URL and, for short bodies, the
 * text. The response is returned unchanged.
 */
package com.pelmevik.tjgb.req.interceptor;

import com.common.log.YLogger;
import com.pelmevik.tjgb.utils.FormatUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Http拦截器
 * 请求消息、响应消息
 */
public class HttpInterceptor implements Interceptor {
    public static final String TAG = "Http-";

    //不打印的URL列表
    public static final String[] ignoreLogList = new String[]{
    };

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();

        String targetFileName = FormatUtils.getFileNameByUrlWithNoParams(request.url().toString());
        String HttpTag = TAG + targetFileName;
        YLogger.i(HttpTag, "请求URL：%s", request.url());

        //packet url segment
        String urlSegment = request.url().url().getPath();
        // An ignoreLogList entry contained in the path turns off only request-body logging; the
        // URL and response are still logged.
        boolean needLogPacket = true;
        for (String ignoreUrl : ignoreLogList) {
            if (urlSegment.contains(ignoreUrl)) {
                needLogPacket = false;
                break;
            }
        }
        if (needLogPacket) {
            String reqBodyStr = null;
            if (requestBody != null) {
                // Buffer the request body
                Buffer buffer = new Buffer();
                // The body is written into a separate Buffer so it can be read as a string for the
                // log; the charset comes from the content type and defaults to UTF-8.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                reqBodyStr = buffer.readString(charset);
            }
            YLogger.i(HttpTag, "请求消息: %s", reqBodyStr);
        }

        // 发送请求
        Response response = chain.proceed(request);

        // 响应流
        ResponseBody responseBody = response.body();
        // Requesting Long.MAX_VALUE bytes loads the entire body into the source's buffer. Reading
        // a clone of that buffer below leaves the original bytes unread for whoever consumes the
        // response.
        BufferedSource source = responseBody.source();

        // Buffer the entire body.
        source.request(Long.MAX_VALUE);

        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        YLogger.i(HttpTag, "响应URL: %s", response.request().url());
        // contentLength is -1 when the length is unknown, so such bodies pass this check and are
        // logged in full; bodies of a known 2000 bytes or more are not logged.
        if (responseBody.contentLength() < 2000) {
            YLogger.i(HttpTag, "响应消息: %s", buffer.clone().readString(charset));
        }
        return response;
    }
}
