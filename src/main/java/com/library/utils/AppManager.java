/*
 * Keeps one lazily created list of open activities, so that all of them can be closed with a
 * single call.
 */
package com.library.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈：BasicActivity 创建时加入，销毁时移除
 */
public class AppManager {
    private static AppManager appManager;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Creates the single instance on first use without locking, so all calls come from one thread.
     */
    public static AppManager getAppManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有界面 */
    public void finishAllActivity() {
        // Iterates a copy, so removeActivity calls made while the activities finish cannot break
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
