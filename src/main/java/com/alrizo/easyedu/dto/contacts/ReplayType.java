/*
 * Describes who a reply is aimed at: the parent item, a type code, the replying and replied-to
 * users by id and nickname, and the row in a list view that the reply belongs to. It has only
 * getters and setters. Being Serializable, it can be carried in an Intent or Bundle.
 */
package com.alrizo.easyedu.dto.contacts;

import java.io.Serializable;

public class ReplayType implements Serializable {
    /**
     * Id of the item the reply hangs under. Like the two user ids, it is a long.
     */
    private long parentId;
    /**
     * The type code is stored as given; nothing in this class checks or interprets its value.
     */
    private int type;
    private long replyUid;
    private long beReplyUid; // 被回复人的Id
    private int listviewPosition; // 在listview中的位置
    private String replyNickName; // 回复人的昵称
    private String beReplyNickName; // 被回复人的昵称

    public int getListviewPosition() {
        return listviewPosition;
    }

    public void setListviewPosition(int listviewPosition) {
        this.listviewPosition = listviewPosition;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getBeReplyNickName() {
        return beReplyNickName;
    }

    public void setBeReplyNickName(String beReplyNickName) {
        this.beReplyNickName = beReplyNickName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getReplyUid() {
        return replyUid;
    }

    public void setReplyUid(long replyUid) {
        this.replyUid = replyUid;
    }

    public long getBeReplyUid() {
        return beReplyUid;
    }

    public void setBeReplyUid(long beReplyUid) {
        this.beReplyUid = beReplyUid;
    }
}
