/*
 * Keeps chat settings in a private SharedPreferences file. init must run once before getInstance
 * is used, because getInstance returns null until then. Only the application context is kept by
 * the static instance.
 */
package com.library.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天偏好（HxHelper.init 时建好）
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences("im_setting", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new PreferenceManager(context.getApplicationContext());
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    /** 新消息通知，默认开 */
    public boolean getSettingMsgNotification() {
        // A missing key reads as true, so notifications stay on until they are switched off.
        return preferences.getBoolean("msg_notification", true);
    }

    public void setSettingMsgNotification(boolean on) {
        // apply writes to disk asynchronously, while the in-memory value changes at once.
        preferences.edit().putBoolean("msg_notification", on).apply();
    }
}
