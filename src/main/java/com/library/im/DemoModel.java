/*
 * Stateless facade over PreferenceManager's notification switch. HxHelper reads the same
 * preference for each incoming message, so a value set here applies to the next message.
 */
package com.library.im;

import com.library.im.utils.PreferenceManager;

/**
 * 聊天设置：写进 PreferenceManager 的同一份偏好
 */
public class DemoModel {
    public void setSettingMsgNotification(boolean on) {
        PreferenceManager.getInstance().setSettingMsgNotification(on);
    }

    public boolean getSettingMsgNotification() {
        return PreferenceManager.getInstance().getSettingMsgNotification();
    }
}
