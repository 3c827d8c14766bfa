package com.pelmevik.tjgb.common.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 界面工具
 */
public class UIUtil {

    /**
     * Class name of the activity on top of this app's task, e.g.
     * "com.pelmevik.tjgb.common.activity.HomeActivity"; "" when the app has no task.
     */
    public static String getRunningActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return "";
        }
        List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
        if (tasks != null) {
            for (ActivityManager.AppTask task : tasks) {
                ComponentName top = task.getTaskInfo().topActivity;
                if (top != null) {
                    return top.getClassName();
                }
            }
        }
        return "";
    }
}
