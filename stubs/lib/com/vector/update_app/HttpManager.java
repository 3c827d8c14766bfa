/*
 * Stand-in for the HttpManager interface of com.vector.update_app (UpdateAppManager; no registry
 * serves that library), in that library's form. The app implements it in
 * com.pelmevik.tjgb.common.util.UpdateAppHttpUtil and hands it to UpdateAppManager.Builder.
 */
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

/**
 * The network calls UpdateAppManager makes through the app: the version check (GET or POST with
 * the parameters as a form or query) and the download of the new APK. Callbacks may come on any
 * thread; UpdateAppManager moves them to the main thread itself. Serializable, as in the library.
 */
public interface HttpManager extends Serializable {

    /** GET url with params as query parameters; the response body goes to callBack. */
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    /** POST params as a form to url; the response body goes to callBack. */
    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Downloads url into the file fileName in the directory path. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        /** The response body. */
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress is the fraction done, 0 to 1; total is the size in bytes. */
        void onProgress(float progress, long total);

        void onError(String error);

        /** The downloaded file. */
        void onResponse(File file);

        /** Called before the download starts. */
        void onBefore();
    }
}
