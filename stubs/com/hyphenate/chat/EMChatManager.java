// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: sends messages into the device's store
// (see EMClient), for a group message to each member that the app's server names, and lists the logged-in user's
// conversations.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Keeps the message in the sender's conversation and as unread in the receiver's: for a single chat the peer's, for
     * a group chat every other member's.
     */
    public void sendMessage(EMMessage message) {
        String me = client.getCurrentUser();
        if (me == null) {
            // The callback runs on the caller's thread before sendMessage returns, here and on
            // success, while the SDK sends in the background and calls back later from its own
            // thread.
            if (message.callback != null) message.callback.onError(201, "not logged in");
            return;
        }
        message.owner = me;
        message.from = me;
        message.direct = EMMessage.Direct.SEND;
        message.msgTime = System.currentTimeMillis();
        client.box.messages.add(message);
        List<String> receivers = new ArrayList<>();
        if (message.chatType == EMMessage.ChatType.Chat) receivers.add(message.to);
        else if (message.chatType == EMMessage.ChatType.GroupChat) receivers.addAll(members(message.to));
        for (String receiver : receivers) {
            if (me.equals(receiver)) continue;
            EMMessage received = message.copy();
            received.owner = receiver;
            received.direct = EMMessage.Direct.RECEIVE;
            received.unread = true;
            received.delivered = false;
            client.box.messages.add(received);
        }
        client.save();
        if (message.callback != null) message.callback.onSuccess();
    }

    /** The chat ids of the chat group's members, as the app's server keeps them (none when it can't be reached). */
    private List<String> members(String groupId) {
        // The member list is fetched on the calling thread and blocks sendMessage until the server
        // answers.
        try (Reader in = new InputStreamReader(new URL(client.server + "chat/groupMembers.json?groupId="
                + URLEncoder.encode(groupId, "UTF-8")).openStream(), StandardCharsets.UTF_8)) {
            Members reply = client.gson.fromJson(in, Members.class);
            return reply.data == null ? new ArrayList<String>() : reply.data;
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The server's answer to chat/groupMembers.json. */
    private static class Members {
        List<String> data;
    }

    /** Hands the messages received while the user was away to the listeners. */
    void deliver() {
        List<EMMessage> arrived = new ArrayList<>();
        for (EMMessage m : client.box.messages)
            if (!m.delivered && m.owner.equals(client.getCurrentUser())) {
                m.delivered = true;
                arrived.add(m);
            }
        if (arrived.isEmpty()) return;
        client.save();
        for (EMMessageListener l : listeners) l.onMessageReceived(arrived);
    }

    List<EMMessage> messages(String conversationId) {
        List<EMMessage> found = new ArrayList<>();
        for (EMMessage m : client.box.messages)
            if (m.owner.equals(client.getCurrentUser()) && m.conversationId().equals(conversationId)) found.add(m);
        return found;
    }

    void remove(String conversationId, String msgId) {
        for (Iterator<EMMessage> it = client.box.messages.iterator(); it.hasNext(); ) {
            EMMessage m = it.next();
            if (m.owner.equals(client.getCurrentUser()) && m.conversationId().equals(conversationId)
                    && (msgId == null || m.msgId.equals(msgId))) it.remove();
        }
        client.save();
    }

    void save() {
        client.save();
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation known = getAllConversations().get(id);
        return known != null || !createIfNotExists ? known : new EMConversation(this, id, type);
    }

    /** The logged-in user's conversations that hold messages, by id. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new LinkedHashMap<>();
        for (EMMessage m : client.box.messages)
            if (m.owner.equals(client.getCurrentUser()) && !all.containsKey(m.conversationId()))
                all.put(m.conversationId(), new EMConversation(this, m.conversationId(),
                        m.chatType == EMMessage.ChatType.Chat ? EMConversation.EMConversationType.Chat
                                : m.chatType == EMMessage.ChatType.GroupChat ? EMConversation.EMConversationType.GroupChat
                                : EMConversation.EMConversationType.ChatRoom));
        return all;
    }

    /**
     * deleteMessages is ignored and true always comes back: the conversation's stored messages
     * always go, and with them the conversation, while in the SDK the flag chooses whether the
     * stored messages are deleted too.
     */
    public boolean deleteConversation(String username, boolean deleteMessages) {
        remove(username, null);
        return true;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMMessage m : client.box.messages)
            if (m.unread && m.owner.equals(client.getCurrentUser())) count++;
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
