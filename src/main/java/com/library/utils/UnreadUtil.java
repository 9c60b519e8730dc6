/*
 * Counts unread pushes under key "num" in the SharedPreferences file "unread". Every change is
 * saved and then broadcast as a launcher badge update. init must come first, because every method
 * uses the static fields it sets.
 */
package com.library.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * 未读推送数：保存在本地，并同步到桌面图标的角标
 */
public class UnreadUtil {
    private static Context context;
    private static SharedPreferences preferences;

    public static void init(Context appContext) {
        context = appContext;
        preferences = appContext.getSharedPreferences("unread", Context.MODE_PRIVATE);
    }

    public static void addUnreadNum() {
        // Reads the stored count and adds one, so a stored 3 becomes 4.
        setUnreadNum(preferences.getInt("num", 0) + 1);
    }

    public static void removeAllUnreadNum() {
        setUnreadNum(0);
    }

    private static void setUnreadNum(int num) {
        preferences.edit().putInt("num", num).apply();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", num);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The launcher activity's class names the icon that gets the badge. Null is sent when the
        // package has no launch intent.
        intent.putExtra("badge_count_class_name", launch == null ? null : launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
