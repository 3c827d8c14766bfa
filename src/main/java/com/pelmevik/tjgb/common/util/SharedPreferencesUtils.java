package com.pelmevik.tjgb.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file "com.pelmevik.tjgb"; MyApplication opens it once at start-up.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "com.pelmevik.tjgb";

    private static SharedPreferences sPreferences;

    /**
     * Opens the preferences file with the application context, so it is loaded before the first
     * screen reads it.
     */
    public static void config(Context context) {
        sPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
