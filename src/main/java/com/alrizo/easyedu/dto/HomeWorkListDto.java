/*
 * One row of the homework list, made of the course, the author, the text, the read state, the send
 * time and an attachment whose stored form depends on type. It is read only through getters. Being
 * Serializable, a whole row can be written out with Java serialization.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * work list dto 作业 dto
 */

public class HomeWorkListDto implements Serializable {
    private int homeWorkId;
    private int courseId;
    /**
     * Path under Http.baseUrlImage.
     */
    private String courseImg;
    private String inscribePeople;
    private String content;
    private int unread;
    private long sendTime;
    /**
     * 0 text, 1 images "k1,k2", 2 video "cover,video", 3 voice "key;seconds".
     */
    private int type;
    /**
     * Storage text in the layout that type picks; for type 3, for example, "k;12" means key k and
     * 12 seconds.
     */
    private String storageIdx;

    public int getHomeWorkId() {
        return homeWorkId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public String getInscribePeople() {
        return inscribePeople;
    }

    public String getContent() {
        return content;
    }

    public int getUnread() {
        return unread;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public String getStorageIdx() {
        return storageIdx;
    }
}
