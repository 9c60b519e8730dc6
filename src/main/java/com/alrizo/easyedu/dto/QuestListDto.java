/*
 * Serializable record of one questionnaire entry, with private fields behind getters and setters
 * that copy values in and out unchanged. Dates are held as long values, and the ids mix types:
 * sendUid is an int, while uid and id are long.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * 问卷集合 dto
 */

public class QuestListDto implements Serializable {
    /**
     * The boolean accessors keep the Is prefix from the field names, giving isIsFinished and
     * isIsVoted rather than isFinished and isVoted.
     */
    private boolean isFinished;
    private long createDate;
    private long finishDate;
    private String title;
    private String avatar;
    private long sendDate;
    private int sendUid;
    /**
     * uName is exposed through getUName and setUName.
     */
    private String uName;
    private long id;
    private boolean isVoted;
    private long uid;
    /**
     * isEmergency is an int, not a boolean, so it can hold values other than 0 and 1; its getter
     * is getIsEmergency.
     */
    private int isEmergency;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(long finishDate) {
        this.finishDate = finishDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getIsEmergency() {
        return isEmergency;
    }

    public void setIsEmergency(int isEmergency) {
        this.isEmergency = isEmergency;
    }

    public boolean isIsFinished() {
        return isFinished;
    }

    public void setIsFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public boolean isIsVoted() {
        return isVoted;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public int getSendUid() {
        return sendUid;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUName() {
        return uName;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
