/*
 * Stores and reads one boolean flag in the app's private shared preferences through the
 * application instance, and hands that instance out as a Context.
 */
package com.pelmevik.tjgb.config;

import android.content.Context;

import com.pelmevik.tjgb.common.MyApplication;

public class AppConfig {

    /**
     * 是否显示过隐私协议
     */
    public static boolean isShowedPrivacy() {
        try {
            return MyApplication.getInstances()
                    .getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                    .getBoolean("is_privacy_showed", false);
        } catch (Exception e) {
            e.printStackTrace();
            // If reading the preferences throws, the flag is reported as true, as if it was
            // already shown.
            return true;
        }
    }

    /**
     * 设置展示隐私协议
     */
    public static void setIsShowPrivacy(boolean isShow) {
        try {
            // commit() writes synchronously before returning, but its boolean result is ignored.
            MyApplication.getInstances()
                    .getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("is_privacy_showed", isShow)
                    .commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getApp() {
        return MyApplication.getInstances();
    }
}
