/*
 * Carries the text of a group's pinned message; nothing in this class sets it.
 */
package com.alrizo.easyedu.dto;

/**
 * 群置顶消息
 */
public class GroupTopMsgDto {
    private String content;

    public String getContent() {
        return content;
    }
}
