/*
 * One points-history entry, holding its description, when it was made and its points value.
 */
package com.alrizo.easyedu.dto;

import java.util.Date;

/**
 * 积分记录
 */
public class PointDto {
    private String introduce;
    /**
     * Sent as an ISO-8601 text.
     */
    private Date createTime;
    /**
     * A plain int; no range is checked here.
     */
    private int value;

    public String getIntroduce() {
        return introduce;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public int getValue() {
        return value;
    }
}
