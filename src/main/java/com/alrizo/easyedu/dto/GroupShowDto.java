/*
 * One node of the group tree as plain read-only fields: id, display text, avatar url and a
 * children flag, with data pointing to a SendRange2Dto.DataBean.
 */
package com.alrizo.easyedu.dto;

/**
 * 分组展示 dto: one node of the group tree. data may be null.
 */
public class GroupShowDto {
    private String id;
    private String text;
    /**
     * 头像 url
     */
    private String resource;
    /**
     * A flag, not a list: isChildren only says whether the node has children.
     */
    private boolean children;
    private SendRange2Dto.DataBean data;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getResource() {
        return resource;
    }

    public boolean isChildren() {
        return children;
    }

    public SendRange2Dto.DataBean getData() {
        return data;
    }
}
