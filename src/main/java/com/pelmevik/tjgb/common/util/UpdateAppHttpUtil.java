/*
 * Sends the update library's version queries and APK downloads through one shared AsyncHttpClient.
 * Each request first goes through client(), which sets the timeout, redirects, Referer and session
 * cookie on that client. The handlers then pass the library's callbacks the response text, the
 * saved file, the download progress or an error text. errorText turns failures from all three
 * request kinds into that text.
 */
package com.pelmevik.tjgb.common.util;

import androidx.annotation.NonNull;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.common.config.ServerSetting;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * The HTTP side of the update check (UpdateAppManager): the version query and the APK download,
 * sent like RestClient's requests (session cookie "tjgb" and Referer).
 */
public class UpdateAppHttpUtil implements HttpManager {

    /**
     * One client for all instances (the update library's HttpManager is Serializable, so the
     * client is not a field of the object).
     */
    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    /**
     * Six minutes: 1000 * 60 * 6 = 360000 ms, applied to every request, downloads included.
     */
    private static final int DEFAULT_TIMEOUT = 1000 * 60 * 6;

    /**
     * The headers are set on each call rather than once, so the cookie is read when the request is
     * made. A login that starts or ends after start-up is therefore picked up.
     */
    private static AsyncHttpClient client() {
        sClient.setTimeout(DEFAULT_TIMEOUT);
        sClient.setEnableRedirects(true);
        sClient.addHeader("Referer", ServerSetting.url("https://www.training-portal.example"));
        sClient.addHeader("Cookie", "tjgb=" + Constant.getCookie(MyApplication.getInstances()));
        return sClient;
    }

    /**
     * 异步get
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // For get, RequestParams puts params into the URL's query string; the response text goes
        // to the library unparsed.
        client().get(url, new RequestParams(params), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callBack.onResponse(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onError(errorText(statusCode, throwable));
            }
        });
    }

    /**
     * 异步post
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // For post, the same params are sent form-encoded in the body instead of in the URL.
        client().post(url, new RequestParams(params), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callBack.onResponse(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onError(errorText(statusCode, throwable));
            }
        });
    }

    /**
     * 下载：saves the file as path/fileName, reporting progress from 0 to 1.
     */
    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull final FileCallback callback) {
        // Creates the folder, parents included, when it is missing, so the handler has somewhere
        // to write the file.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        client().get(url, new FileAsyncHttpResponseHandler(new File(dir, fileName)) {
            @Override
            public void onStart() {
                callback.onBefore();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // totalSize is not positive when the server sends no length; progress is then not
                // reported rather than divided by it. For example, 512 of 2048 bytes gives 0.25.
                if (totalSize > 0) {
                    callback.onProgress((float) bytesWritten / totalSize, totalSize);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                callback.onResponse(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The partly written file is not passed on; the library gets only the error text.
                callback.onError(errorText(statusCode, throwable));
            }
        });
    }

    private static String errorText(int statusCode, Throwable throwable) {
        // Uses the exception's message when there is one, otherwise the status; for example, a 404
        // with no message gives "HTTP 404".
        return throwable != null && throwable.getMessage() != null ? throwable.getMessage() : "HTTP " + statusCode;
    }
}
