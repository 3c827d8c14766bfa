/*
 * Turns a failure into a NetError holding a category, a numeric code and a message, which
 * toString() prints. handleException keeps the HTTP status of an HttpException. It uses 100 for
 * NoNetworkException, 600 for parse failures and 601 for everything else. Every result carries the
 * category HTTP_ERROR.
 */
package com.pelmevik.tjgb.req;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetError {

    private NetErrorType type;
    private int code;
    private String value;

    /**
     * Local codes that handleException uses alongside real HTTP statuses: 600 for parse errors and
     * 601 for other failures.
     */
    private static final int HTTP_OTHER_ERROR = 601;
    private static final int DATA_PARSE_ERROR = 600;

    private static final int HTTP_NO_NETWORK = 100;

    // 合法请求被拒绝
    private static final int HTTP_UNAUTHORIZED = 401;

    // 服务器拒绝请求
    private static final int HTTP_FORBIDDEN = 403;

    // 找不到页面
    private static final int HTTP_NOT_FOUND = 404;

    // 请求超时
    private static final int HTTP_REQUEST_TIMEOUT = 408;

    // 服务器错误
    private static final int HTTP_INTERNAL_SERVER_ERROR = 500;

    // 服务器未起作用
    private static final int HTTP_BAD_GATEWAY = 502;

    // 服务不可用
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;

    //网关超时
    private static final int HTTP_GATEWAY_TIMEOUT = 504;

    public NetError(NetErrorType type, int code, String msg) {
        this.type = type;
        this.code = code;
        this.value = msg;
    }

    public static NetError handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // An HttpException with status 404 gives code 404 and the message "网络错误:404".
            return new NetError(NetErrorType.HTTP_ERROR, httpException.code(), "网络错误:" + httpException.code());
        } else {
            if (e instanceof NoNetworkException) {
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_NO_NETWORK, "没有网络");
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof android.net.ParseException) {
                // This branch matches android.net.ParseException, not java.text.ParseException,
                // which BaseObserver checks.
                return new NetError(NetErrorType.HTTP_ERROR, DATA_PARSE_ERROR, "解析错误" + e.getMessage());
            } else if (e instanceof ConnectException) {
                // Connection, certificate and timeout failures share code 601 and differ only in
                // message; the certificate message appends the exception text.
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_OTHER_ERROR, "连接失败");
            } else if (e instanceof javax.net.ssl.SSLHandshakeException) {
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_OTHER_ERROR, "证书验证失败" + e.getMessage());
            } else if (e instanceof org.apache.http.conn.ConnectTimeoutException) {
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_OTHER_ERROR, "连接超时");
            } else if (e instanceof java.net.SocketTimeoutException) {
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_OTHER_ERROR, "连接超时");
            } else {
                // e must not be null: every instanceof check fails for null, and this branch calls
                // e.getMessage().
                return new NetError(NetErrorType.HTTP_ERROR, HTTP_OTHER_ERROR, "未知错误" + e.getMessage());
            }
        }
    }

    @Override
    public String toString() {
        return "NetError{" +
                "type=" + type +
                ", code=" + code +
                ", value='" + value + '\'' +
                '}';
    }
}
