// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: one conversation of the logged-in user,
// read from the device's store (see EMClient).
package com.hyphenate.chat;

import java.util.List;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final EMChatManager manager;
    private final String id;
    private final EMConversationType type;

    EMConversation(EMChatManager manager, String id, EMConversationType type) {
        this.manager = manager;
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    /** Oldest first. */
    public List<EMMessage> getAllMessages() {
        // Unlike the Hyphenate SDK, whose getAllMessages gives only the messages loaded into
        // memory, this stub gives every stored message of the conversation.
        return manager.messages(id);
    }

    public EMMessage getLastMessage() {
        List<EMMessage> all = getAllMessages();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    public int getAllMsgCount() {
        return getAllMessages().size();
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage m : getAllMessages()) if (m.unread) count++;
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage m : getAllMessages()) m.unread = false;
        manager.save();
    }

    public void removeMessage(String msgId) {
        manager.remove(id, msgId);
    }
}
