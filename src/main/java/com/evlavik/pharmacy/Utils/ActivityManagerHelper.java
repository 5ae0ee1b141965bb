/*
 * Closes every task of this app through ActivityManager.AppTask, using a lazily created singleton.
 */
package com.evlavik.pharmacy.Utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.evlavik.pharmacy.common.GlobalConfig;

import java.util.List;

/**
 * 关闭应用的所有界面(退出应用)
 */
public class ActivityManagerHelper {

    private static final class InstanceHolder {
        private static final ActivityManagerHelper INSTANCE = new ActivityManagerHelper();
    }

    public static ActivityManagerHelper getActivityManager() {
        return InstanceHolder.INSTANCE;
    }

    private ActivityManagerHelper() {
    }

    /**
     * 结束本应用任务栈里的所有Activity
     */
    public void popAllActivityFromStack() {
        // getAppTasks and finishAndRemoveTask need API 21 (Lollipop). Below that version the
        // method does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        ActivityManager am = (ActivityManager) GlobalConfig.getAppContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Each of these null checks returns quietly, leaving the activities open without raising
        // any error.
        if (am == null) {
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null) {
            return;
        }
        for (ActivityManager.AppTask task : tasks) {
            // Finishes every activity in the task and removes the task from recents.
            task.finishAndRemoveTask();
        }
    }
}
