/*
 * Sets up process-wide services at startup and tracks whether the app is in the foreground.
 * onCreate initializes push, crash reporting, QR scanning, the greenDAO database and session,
 * shared preferences, permission aspects and location privacy flags. It also publishes the
 * application in a static field for code that has no context. Lifecycle callbacks count started
 * activities: when the count drops to zero a local broadcast with type 0 is sent, and the next
 * start sends type 1. A separate static visibility flag changes only through outside calls to
 * activityResumed and activityPaused.
 */
package com.pelmevik.tjgb.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.pelmevik.tjgb.common.util.SharedPreferencesUtils;
import com.pelmevik.tjgb.greendao.HMROpenHelper;
import com.pelmevik.tjgb.greendao.gen.DaoMaster;
import com.pelmevik.tjgb.greendao.gen.DaoSession;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.xuexiang.xaop.XAOP;

import org.greenrobot.greendao.database.Database;

public class MyApplication extends Application {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private Database db;
    public static MyApplication instances;
    private boolean isRunInBackground;
    private int appCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        ZXingLibrary.initDisplayOpinion(this);
        // getInstances returns null until this line runs, and getDaoSession returns null until
        // setDatabase below finishes.
        instances = this;
        setDatabase();
        SharedPreferencesUtils.config(this);
        initXAOP(this);
        // 高德定位隐私合规设置
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        initBackgroundCallBack();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static MyApplication getInstances() {
        return instances;
    }

    /**
     * 设置greenDao
     */
    private void setDatabase() {
        // The same string forms the database file name, with ".db" appended, and below API 31 it
        // is also the encryption password.
        HMROpenHelper helper = new HMROpenHelper(this, "25d55ad283??400af464c76d713cad" + ".db", null);
        // Android 12 及以上使用未加密数据库
        if (Build.VERSION.SDK_INT >= 31) {
            db = helper.getWritableDb();
        } else {
            db = helper.getEncryptedWritableDb("25d55ad283??400af464c76d713cad");
        }
        // The DAO session is built once here and handed out through getDaoSession for the rest of
        // the process's life.
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public Database getDb() {
        return db;
    }

    /**
     * Turns off XAOP debug logging and shows a short toast whenever a permission request made
     * through XAOP is denied.
     */
    private static void initXAOP(Application context) {
        XAOP.init(context);
        XAOP.debug(false);
        XAOP.setOnPermissionDeniedListener(deniedPermissions -> {
            Toast.makeText(context, "权限申请被拒绝", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * 获取当前运行的activity的数量 如果App切换到后台  这里应该是0
     *
     */
    private void initBackgroundCallBack() {
        // appCount counts activities between onStart and onStop. For example, A starts (1), B
        // starts (2), A stops (1) and B stops (0), so leaveApp runs. When any activity starts
        // next, the count returns to 1 and, because isRunInBackground is now true, back2App runs.
        // At first launch isRunInBackground is false, so no broadcast is sent.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                if (isRunInBackground && activity != null) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {}
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
                if (appCount == 0 && activity != null) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * activityVisible is never changed by the lifecycle callbacks above. It reflects only the last
     * call to activityResumed or activityPaused and stays false until either is called.
     */
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;//app前台
    }

    public static void activityPaused() {
        activityVisible = false;//app后台
    }

    private static boolean activityVisible;

    /**
     * Clears the background flag so that later starts broadcast nothing until leaveApp sets it
     * again. It sends action com.local.action with type 1, and LocalBroadcastManager delivers it
     * only to receivers in this process.
     */
    private void back2App(Activity activity) {
        isRunInBackground = false;
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.setAction("com.local.action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Counterpart of back2App: it marks the app as backgrounded and broadcasts type 0 on the same
     * action.
     */
    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.setAction("com.local.action");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
