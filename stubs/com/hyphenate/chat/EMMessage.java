// Stand-in for the Hyphenate (Easemob) chat SDK, which is not rebuilt: one chat message as the device keeps it
// (text, image, voice or video; string attributes; chat type; direction; time).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Type {TXT, IMAGE, VIDEO, VOICE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Direct {SEND, RECEIVE}

    String msgId = UUID.randomUUID().toString();
    /** The user on whose device list this copy is kept. */
    String owner;
    String from;
    String to;
    Type type;
    ChatType chatType = ChatType.Chat;
    Direct direct = Direct.SEND;
    long msgTime;
    boolean unread;
    /** A received copy not yet handed to the receiver's listeners. */
    boolean delivered = true;
    Map<String, String> attributes = new HashMap<>();
    String text;
    String localUrl;
    String thumbnail;
    int length;
    transient EMCallBack callback;

    private static EMMessage create(Type type, String to) {
        EMMessage m = new EMMessage();
        m.type = type;
        m.to = to;
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage m = create(Type.TXT, username);
        m.text = content;
        return m;
    }

    /**
     * sendOriginalImage is ignored and the file path is kept as given, while in the SDK false lets
     * a large image be sent compressed.
     */
    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        EMMessage m = create(Type.IMAGE, username);
        m.localUrl = filePath;
        return m;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        EMMessage m = create(Type.VOICE, username);
        m.localUrl = filePath;
        m.length = timeLength;
        return m;
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String username) {
        EMMessage m = create(Type.VIDEO, username);
        m.localUrl = videoPath;
        m.thumbnail = thumbPath;
        m.length = timeLength;
        return m;
    }

    EMMessage copy() {
        EMMessage m = new EMMessage();
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.type = type;
        m.chatType = chatType;
        m.direct = direct;
        m.msgTime = msgTime;
        m.attributes = new HashMap<>(attributes);
        m.text = text;
        m.localUrl = localUrl;
        m.thumbnail = thumbnail;
        m.length = length;
        return m;
    }

    /** The peer's id for a single chat, the group's for a group chat: the conversation this copy is in. */
    String conversationId() {
        return chatType == ChatType.Chat && direct == Direct.RECEIVE ? from : to;
    }

    public EMMessageBody getBody() {
        switch (type) {
            case TXT:
                return new EMTextMessageBody(text);
            case IMAGE:
                return new EMImageMessageBody(new File(localUrl));
            case VOICE:
                return new EMVoiceMessageBody(new File(localUrl), length);
            default:
                return new EMVideoMessageBody(localUrl, thumbnail, length);
        }
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    /**
     * Only string values are taken here, while the SDK also has setAttribute overloads for int,
     * long, boolean and JSON values.
     */
    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }
}
