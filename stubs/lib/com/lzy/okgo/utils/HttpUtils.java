/*
 * Stand-in for com.lzy.okgo.utils.HttpUtils (OkGo; no registry serves it): the one member this
 * app calls, runOnUiThread.
 */
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Posts runnable to the main thread's queue. */
    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
