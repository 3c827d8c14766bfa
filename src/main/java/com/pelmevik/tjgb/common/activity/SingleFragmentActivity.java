/*
 * Hosts one framework fragment from the subclass's createFragment in a portrait, title-less layout
 * with a coloured status bar. When the activity stops and isAppOnForeground finds the app no
 * longer in front, a set "patch_relaunch" preference is cleared and the process is killed.
 */
package com.pelmevik.tjgb.common.activity;

import android.app.ActivityManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevik.tjgb.R;
import com.taobao.sophix.SophixManager;

import java.util.List;

/**
 * Hosts a single framework (android.app) fragment from createFragment in fragmentContainer,
 * locked to portrait. The same as SupportFragmentActivity, through getFragmentManager.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity {
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_single_fragment);

        FragmentManager fm = getFragmentManager();
        // After recreation the fragment manager restores the earlier fragment here, so a new one
        // is only added when none exists; otherwise two would be stacked.
        Fragment fragment = fm.findFragmentById(R.id.fragmentContainer);
        if (fragment == null) {
            fragment = createFragment();
            fm.beginTransaction()
                    .add(R.id.fragmentContainer, fragment)
                    .commit();
        }

        // 用来控制状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while the window draws system bar backgrounds
            // and the status bar is not translucent.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.title_textColor));
        }
    }

    @Override
    protected void onStop() {
        if (!isAppOnForeground()) {
            SharedPreferences sp = getSharedPreferences("com.pelmevik.tjgb", MODE_PRIVATE);
            // The flag is cleared and committed before the kill, so each set flag leads to one
            // kill; if the commit fails, the process is not killed.
            if (sp.getBoolean("patch_relaunch", false)
                    && sp.edit().putBoolean("patch_relaunch", false).commit()) {
                SophixManager.getInstance().killProcessSafely();
            }
        }
        super.onStop();
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null list counts as background.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process named exactly as the package counts, not ones such as
            // "package:remote".
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
