package com.library.im.widget.chatrow;

/**
 * 自定义消息行（应用不提供，返回 null）
 */
public interface EaseCustomChatRowProvider {
}
