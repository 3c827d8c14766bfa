/*
 * Static helpers for Android screens and app state: unwrapping a Context to its Activity, hiding
 * or restoring the action bar and system bars, opening and closing the soft keyboard, reading
 * screen and content sizes, checking for a foreground process, and reading package info.
 * hideActionBar checks the Context, hideActBar hides the support action bar and sets the
 * fullscreen window flag, and setSystemUIVisible then replaces the decor view's system UI flags.
 * The package getters use CommonConfig's Context and return an empty string, 0 or null on failure.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.common.base.CommonConfig;
import com.common.log.YLogger;

import java.util.List;

public class AppUtils {

    /**
     * Follows getBaseContext through nested ContextWrapper layers until an Activity appears.
     * Returns null when the chain ends at a Context that is neither an Activity nor a wrapper.
     */
    public static Activity scanForActivity(Context cont) {
        if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }
        return null;
    }

    /**
     * The public hideActionBar only passes an Activity here, so scanForActivity returns it
     * directly. The window flag is set even when no AppCompatActivity is found.
     */
    private static void hideActBar(Context context) {
        AppCompatActivity appCompatActivity = getAppCompActivity(context);
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        scanForActivity(context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Unwraps only through the appcompat ContextThemeWrapper, not every ContextWrapper. A Context
     * wrapped by any other wrapper type gives null here, even with an AppCompatActivity beneath
     * it.
     */
    private static AppCompatActivity getAppCompActivity(Context context) {
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setSystemUIVisible(Activity context, boolean show) {

        if (show) {
            // setSystemUiVisibility replaces the whole flag set. Leaving the hide and fullscreen
            // flags out is therefore what brings the bars back.
            int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            context.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        } else {
            // Hides both status and navigation bars and lays content out behind them.
            // Immersive-sticky lets a swipe show the bars only briefly, without clearing these
            // flags.
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            context.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    public static void setSystemUIVisible(Window window, boolean show) {

        if (show) {
            int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiFlags);
        } else {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
    }

    /**
     * Shows the support action bar and clears FLAG_FULLSCREEN, but leaves the decor view's system
     * UI flags unchanged. There is no try block here, so the Context must resolve to an Activity
     * or the window call throws.
     */
    public static void showActionBar(Context context) {
        AppCompatActivity appCompatActivity = getAppCompActivity(context);
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        scanForActivity(context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Does nothing unless the Context is itself an Activity. Any exception from the chain is
     * printed and swallowed.
     */
    public static void hideActionBar(Context context) {
        try {
            if (context instanceof Activity) {
                AppUtils.hideActBar(context);
                // The immersive flags used by setSystemUIVisible need API level 19.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    AppUtils.setSystemUIVisible((Activity) context, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets FLAG_FULLSCREEN directly, with no action bar step, then applies the same hide flags as
     * the Activity version.
     */
    public static void hideActionBar(Window window) {
        try {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppUtils.setSystemUIVisible(window, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mContext must be an Activity, because it is cast to one. The EditText is made focusable and
     * focused first so the input method has a focused view. The window is also set to resize for
     * the keyboard and keep it visible.
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // Hiding uses the EditText's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * getRealMetrics reports the full display, including areas taken by system bars. This height
     * can therefore exceed the height the app can actually use.
     */
    public static int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * getMetrics reports the application display size, which can leave out system decoration
     * areas, unlike the getRealMetrics call in getScreenHeight.
     */
    public static int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns 0 for a non-Activity Context or a missing content view. It also returns 0 before
     * that view has been laid out.
     */
    public static int getContentHeight(Context mContext) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            ViewGroup contentViewGroup = activity.findViewById(Window.ID_ANDROID_CONTENT);
            if (contentViewGroup != null) {
                return contentViewGroup.getHeight();
            }
        }
        return 0;
    }

    public static int getLocationYInContent(Context mContext, View targetView) {
        if (mContext == null || targetView == null) {
            return 0;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            ViewGroup contentViewGroup = activity.findViewById(Window.ID_ANDROID_CONTENT);
            int[] outLocationContent = new int[2];
            int[] outLocationTarget = new int[2];
            contentViewGroup.getLocationInWindow(outLocationContent);
            targetView.getLocationInWindow(outLocationTarget);
            // Both positions are in window coordinates. A content top at 80 and a target top at
            // 300 give 220.
            return outLocationTarget[1] - outLocationContent[1];
        } else {
            return 0;
        }
    }

    public static float getScreenRatio(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width divided by height in the current orientation: 1080 by 1920 gives 0.5625 in
        // portrait and about 1.78 once rotated.
        float ratio = ((float) dm.widthPixels / dm.heightPixels);
        YLogger.i("AppUtils", "screen ration=" + ratio);
        return ratio;
    }

    /**
     * Returns false only when a process at foreground importance lists this app's package. Any
     * failure, such as the process list coming back null, falls through to true.
     */
    public static boolean isAppOnBackground(Context mContext) {
        try {
            ActivityManager am = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // app处于前台
                    String[] activeProcess = process.pkgList;
                    for (String processName : activeProcess) {
                        if (processName.equals(mContext.getPackageName())) {
                            // 如果该app有一部分组件处于可见状态,则我们仍然认为它处于前台
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 获取版本名
     * @return 应用的版本号名
     */
    public static String getVersionName(){
        // Looks up package info for CommonConfig's Context with no flags. Any exception, including
        // one from a null Context, ends in the empty string.
        try {
            Context context = CommonConfig.getContext();
            PackageManager packageManager=context.getPackageManager();
            PackageInfo packInfo;
            packInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            return packInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  "";
    }

    /**
     * 获取VersionCode
     * @return 应用的VersionCode
     */
    public static int getVersionCode(){
        // Same lookup as getVersionName, but returns 0 when it fails.
        try {
            Context context = CommonConfig.getContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the packageName field of the Context's own package info, or null on failure.
     */
    public static String getPackageName(){
        try {
            Context context = CommonConfig.getContext();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
