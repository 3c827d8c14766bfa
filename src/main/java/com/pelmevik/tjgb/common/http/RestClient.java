/*
 * Sends HTTP requests through one static AsyncHttpClient. Each request method checks connectivity
 * and shows a dialog offering Wi-Fi settings when there is none, but still sends. It then sets
 * redirects, the timeout and a Referer header on the shared client, and post, get and uploadFile
 * also install the session cookie. Headers and the cookie store stay on the shared client, so one
 * call's settings carry into the next. doResponseError maps failure status codes to toasts or a
 * re-login dialog, and a static flag keeps kick dialogs from stacking.
 */
package com.pelmevik.tjgb.common.http;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.common.log.YLogger;
import com.pelmevik.tjgb.common.util.AESEncrypt;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类     作     用：网络请求Client
 *
 */

public class RestClient {
    /**
     * getAbsoluteUrl appends relative paths here by plain concatenation, adding no separator.
     */
    private static final String BASE_URL = ServerSetting.url("https://www.training-portal.example/"); // 服务器地址

    /**
     * Every method reconfigures this one shared instance instead of creating its own.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * 1000 * 60 * 6 = 360000 ms, six minutes, applied to every request type.
     */
    private static int DEFAULT_TIMEOUT = 1000 * 60 * 6;// 超时时间

    public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler HttpResponseHandler) {
        // A missing network only shows the settings dialog; the request below is still sent.
        if (!checkNetworkState(context)) {
            setNetwork(context);
        }
        // Rebuilds the cookie store from the current stored cookie value on every call.
        setMyCookieStore(context);

        if (params == null) {
            params = new RequestParams();
        }
        String absoluteUrl = getAbsoluteUrl(url);
        // The tag holds the last path segment, e.g. a/b/list?id=3 gives Http-list.
        String tag = "Http-" + getFileNameByUrlWithNoParams(absoluteUrl);
        YLogger.i(tag, "请求Url-%s:%s", "Post", absoluteUrl);
        YLogger.i(tag, "请求消息：" + params);

        client.setLoggingEnabled(true);
        client.setLoggingLevel(0);
        client.setEnableRedirects(true);
        client.setTimeout(DEFAULT_TIMEOUT);
        // Headers added here stay on the shared client, so later calls of the other methods also
        // send this Content-Type until uploadFile removes it.
        client.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        client.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));

        client.post(absoluteUrl, params, HttpResponseHandler);
    }

    // 获得不带参数的url 文件名
    public static String getFileNameByUrlWithNoParams(String url) {
        try {
            Uri uri = Uri.parse(url);
            List<String> list = uri.getPathSegments();
            if (list != null && list.size() > 0) {
                return list.get(list.size() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return url;
    }

    /**
     * Works like post without its logging setup or Content-Type; headers that earlier calls left
     * on the client are still sent.
     */
    public static void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler HttpResponseHandler) {
        if (!checkNetworkState(context)) {
            setNetwork(context);
        }
        setMyCookieStore(context);

        if (params == null) {
            params = new RequestParams();
        }
        String absoluteUrl = getAbsoluteUrl(url);
        String tag = "Http-" + getFileNameByUrlWithNoParams(absoluteUrl);
        YLogger.i(tag, "请求Url-%s:%s", "Get", absoluteUrl);
        YLogger.i(tag, "请求消息：" + params);

        client.setEnableRedirects(true);
        client.setTimeout(DEFAULT_TIMEOUT);
        client.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));

        client.get(absoluteUrl, params, HttpResponseHandler);
    }

    // 下载文件流
    public static void getFileData(Context context, RequestParams params, AsyncHttpResponseHandler HttpResponseHandler) {
        if (!checkNetworkState(context)) {
            setNetwork(context);
        }

        if (params == null) {
            params = new RequestParams();
        }

        client.setEnableRedirects(true);
        client.setTimeout(DEFAULT_TIMEOUT);
        client.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));

        client.get(ServerSetting.url("https://video.training-portal.example:8889/FS/FileGet"), params, HttpResponseHandler);
    }

    // 下载图片流
    public static void getPic(Context context, String url, RequestParams params, AsyncHttpResponseHandler HttpResponseHandler) {
        if (!checkNetworkState(context)) {
            setNetwork(context);
        }

        if (params == null) {
            params = new RequestParams();
        }

        client.setEnableRedirects(true);
        client.setTimeout(DEFAULT_TIMEOUT);
        client.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));

        client.get(url, params, HttpResponseHandler);
    }

    /**
     * Takes a full url; since the token is appended with '&', url must already carry a query
     * string.
     */
    public static void uploadFile(Context context, String url, RequestParams params, AsyncHttpResponseHandler HttpResponseHandler) {
        if (!checkNetworkState(context)) {
            setNetwork(context);
        }
        setMyCookieStore(context);

        if (params == null) {
            params = new RequestParams();
        }
        String postUrl = url + "&token=" + AESEncrypt.encrypt(Constant.getToken(), "AES_KEY_16_CHARS");
        String tag = "Http-" + getFileNameByUrlWithNoParams(postUrl);
        // 日志中不输出token
        YLogger.i(tag, "请求Url-%s:%s", "Get", url);
        YLogger.i(tag, "请求消息：" + params);

        // Drops the form-encoded Content-Type that post leaves on the shared client, so it is not
        // sent with the upload body.
        client.removeHeader("Content-Type");
        client.setEnableRedirects(true);
        client.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));
        client.setTimeout(DEFAULT_TIMEOUT);
        client.post(postUrl, params, HttpResponseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    /**
     * Adds a cookie named tjgb, holding Constant.getCookie's value with path / and the
     * ServerSetting host, to a new PersistentCookieStore, then installs that store on the client.
     */
    public static void setMyCookieStore(Context context) {
        PersistentCookieStore myCookieStore = new PersistentCookieStore(context);

        BasicClientCookie cookie = new BasicClientCookie("tjgb", Constant.getCookie(context));
        cookie.setPath("/");
        cookie.setDomain(ServerSetting.host("www.training-portal.example"));
        // Expiry is one year after the call and is renewed each time a request calls this.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.add(Calendar.YEAR, 1);
        cookie.setExpiryDate(instance.getTime());
        myCookieStore.addCookie(cookie);

        client.setCookieStore(myCookieStore);
    }

    /**
     * True only with an active network that reports itself available.
     */
    private static boolean checkNetworkState(Context context) {
        boolean flag = false;
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager.getActiveNetworkInfo() != null) {
            flag = manager.getActiveNetworkInfo().isAvailable();
        }
        return flag;
    }

    /**
     * 设置网络
     *
     * @param context 上下文
     */
    private static void setNetwork(final Context context) {
        // The dialog cannot be cancelled; the positive button opens Wi-Fi settings through the
        // given context and the negative one only closes it.
        new AlertDialog.Builder(context).setTitle("温馨提示：").setMessage("网络不可用，是否去设置网络").setCancelable(false).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                context.startActivity(intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    /**
     * Logs each response with its tag, request type and URL, then forwards it to the wrapped
     * handler when one is set.
     */
    private static class LogJsonHttpResponseHandlerProxy extends JsonHttpResponseHandler {
        private String TAG;
        private String url, reqType;

        private JsonHttpResponseHandler mHandler;

        public LogJsonHttpResponseHandlerProxy(String TAG, String url, String type, JsonHttpResponseHandler handler) {
            super();
            this.url = url;
            this.reqType = type;
            this.TAG = TAG;
            this.mHandler = handler;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // Exceptions from the wrapped handler are caught and printed, here and in the JSON
            // failure callback.
            try {
                YLogger.i(TAG, "响应Url-%s:%s", reqType, url);
                YLogger.i(TAG, "响应消息:" + response);

                if (mHandler != null) {
                    mHandler.onSuccess(statusCode, headers, response);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse) {
            try {
                YLogger.i(TAG, "请求Url-%s:%s", reqType, url);
                YLogger.i(TAG, "返回消息(Failure):" + errorResponse);

                if (mHandler != null) {
                    mHandler.onFailure(statusCode, headers, throwable, errorResponse);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            // This callback logs only when a handler is set and lets the handler's exceptions
            // through.
            if (mHandler != null) {
                YLogger.i(TAG, "请求Url-%s:%s", reqType, url);
                YLogger.i(TAG, "返回消息(Failure):" + responseString);
                mHandler.onFailure(statusCode, headers, responseString, throwable);
            }
        }
    }

    private static void setUserAgent(Context ctx) {
        // Replaces the client's user agent with the one UtilFunction builds for ctx.
        String userAgent = UtilFunction.getUserAgent(ctx);
        client.setUserAgent(userAgent);
    }

    /**
     * False while a kick dialog is open, so further 511 responses are ignored until it is
     * confirmed; only responses containing hasKick change it.
     */
    private static boolean mKickDialogClosed = true;

    /**
     * 相应错误处理
     *
     * @param statusCode 状态值
     * @param response   response
     * @param ctx        上下文
     */
    public static void doResponseError(int statusCode, JSONObject response, Context ctx) {
        // msg stays empty when response is null, lacks message or getString fails, so a 511 then
        // shows the login-expired text.
        String msg = "";
        if (response != null && response.has("message")) {
            try {
                msg = response.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        doResponseError(statusCode, msg, ctx);
    }

    /**
     * 相应错误处理
     *
     * @param statusCode 状态值
     * @param response   response
     * @param ctx        上下文
     */
    public static void doResponseError(int statusCode, String response, Context ctx) {
        // Only 511 uses the response text; 400, 401 and 500 show fixed toasts, and any other code
        // shows a generic server-error toast.
        switch (statusCode) {
            case 400:
                Toast.makeText(ctx, "网络连接超时，请稍后重试", Toast.LENGTH_LONG).show();
                break;
            case 500:
                Toast.makeText(ctx, "服务器错误，请稍后再试", Toast.LENGTH_LONG).show();
                break;
            case 401:
                Toast.makeText(ctx, "当前用户没有该权限，请联系管理员", Toast.LENGTH_LONG).show();
                break;
            case 511:
                if (mKickDialogClosed)
                    reLogin(response, ctx);
                break;
            default:
                Toast.makeText(ctx, "服务器异常，请稍后再试", Toast.LENGTH_LONG).show();
                break;
        }
    }

    private static void reLogin(final String response, final Context ctx) {
        // response must not be null; hasKick in it selects the other-device message, and anything
        // else selects the expired one.
        if (response.contains("hasKick")) {
            mKickDialogClosed = false;
        }
        String msg = response.contains("hasKick") ? "该账号已在其它设备上登录，" : "登录已过期，";
        new AlertDialog.Builder(ctx).setTitle("系统提示").setMessage(msg + "请重新登录").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ctx, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK makes login the root of a new task and removes existing
                // activities, so Back cannot return to them; NEW_TASK also allows a non-Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ctx.startActivity(intent);
                // The stored session is cleared through GreenDaoHelper after the login screen is
                // launched.
                GreenDaoHelper.clearSession();
                // Reopens the gate so later kick responses can show the dialog again.
                if (response.contains("hasKick")) {
                    mKickDialogClosed = true;
                }
            }
        }).show();

    }
}
