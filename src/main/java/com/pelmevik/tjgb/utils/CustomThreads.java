package com.pelmevik.tjgb.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's background threads: one pool for work handed to submit() and for Rx streams
 * (getSchedulers()), and the main thread for runInMain().
 */
public class CustomThreads {

    private static final CustomThreads sInstance = new CustomThreads();

    private final ExecutorService mExecutor;
    private final Scheduler mScheduler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CustomThreads() {
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "CustomThreads-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
        mScheduler = Schedulers.from(mExecutor);
    }

    public static CustomThreads getInstance() {
        return sInstance;
    }

    /**
     * Scheduler over the same pool, for subscribeOn.
     */
    public Scheduler getSchedulers() {
        return mScheduler;
    }

    /**
     * Runs the task on a pool thread.
     */
    public static Future<?> submit(Runnable runnable) {
        return sInstance.mExecutor.submit(runnable);
    }

    /**
     * Runs the task on the main thread: at once when called there, otherwise posted to it.
     */
    public static void runInMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sInstance.mMainHandler.post(runnable);
        }
    }
}
