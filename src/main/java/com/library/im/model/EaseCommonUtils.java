/*
 * Turns a message into the short text shown in the conversation list and in notifications: a
 * bracketed label for image, voice and video, otherwise the text body.
 */
package com.library.im.model;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 消息摘要（会话列表、通知）
 */
public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message) {
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            default:
                return ((EMTextMessageBody) message.getBody()).getMessage();
        }
    }
}
