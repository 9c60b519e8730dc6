/*
 * A school notice as received, holding the sender id, name and avatar, the signature, the text,
 * the send time and an attachment described by type and storageIdx. It has getters only, and
 * SafeListDto extends it with a title and collect state.
 */
package com.alrizo.easyedu.dto;

/**
 * 学校通知 dto
 */
public class NotifyDto {
    /**
     * Sender's user id.
     */
    private String uid;
    private String name;
    private String avatar;
    private String inscribePeople;
    private String content;
    /**
     * 0 text, 1 images "k1,k2", 2 video "cover,video", 3 voice "key;seconds".
     */
    private int type;
    /**
     * Media keys in the layout chosen by type; for type 1, "k1,k2" splits on the comma into two
     * image keys.
     */
    private String storageIdx;
    private long sendTime;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInscribePeople() {
        return inscribePeople;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getStorageIdx() {
        return storageIdx;
    }

    public long getSendTime() {
        return sendTime;
    }
}
