/*
 * Extends NotifyDto with an id, a title, a collect id and a collect status. The sender, text and
 * attachment fields therefore come from the notice.
 */
package com.alrizo.easyedu.dto;

/**
 * 平安校园 (management, warning, education) entry: a notice with a title that can be collected.
 */
public class SafeListDto extends NotifyDto {
    private long id;
    /**
     * 标题
     */
    private String banner;
    private long collectId;
    /**
     * 1 when collected by the user.
     */
    private int collectStatus;

    public long getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public long getCollectId() {
        return collectId;
    }

    public int getCollectStatus() {
        return collectStatus;
    }
}
