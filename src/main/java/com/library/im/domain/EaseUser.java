/*
 * Chat contact keyed by a fixed id; nick and avatar are set after construction.
 */
package com.library.im.domain;

/**
 * 聊天对象：id、昵称、头像（群为逗号拼接的成员头像）
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        // Falls back to the id until a nick is set, so titles never show null.
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
