/*
 * A push message holding a title, a text, the id of the shown notification and a type that names
 * the kind of item it refers to. Being Serializable, the whole message can be passed on with Java
 * serialization.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * 推送消息 dto
 */
public class TuiSongDto implements Serializable {
    private String title;
    private String content;
    /**
     * Id of the shown notification.
     */
    private int targetId;
    /**
     * 0 notice, 1 homework, 2 management, 3 warning, 4 education.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }
}
