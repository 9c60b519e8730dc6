/*
 * Mutable row model for the conversation list, filled once per conversation; unread, lastText,
 * time and atMe hold what the row shows.
 */
package com.library.im.model;

import com.hyphenate.chat.EMConversation;

/**
 * 会话列表的一行
 */
public class SelfConversation {
    /** 对方或群的聊天 id */
    public String username;
    public boolean isGroup;
    public EMConversation.EMConversationType type;
    /** 群为 "<gcId>_<themeId>" */
    public String searchName;
    public int unread;
    public String lastText;
    public long time;
    public boolean atMe;
}
