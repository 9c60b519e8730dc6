/*
 * A contact card for one user, holding a numeric id and a separate text hid, name, remark, role,
 * avatar, mobile and whether the viewer is already a friend. Its fields are read through getters
 * only, and Serializable lets the whole card be written out with Java serialization.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * 名片 dto
 */
public class PersonalCardDto implements Serializable {
    private long id;
    /**
     * 环信 id
     */
    private String hid;
    private String name;
    /**
     * 备注
     */
    private String remark;
    /**
     * 0 teacher, else parent.
     */
    private int type;
    private String avatar;
    private String mobile;
    /**
     * Role names as one text, kept apart from the numeric type.
     */
    private String rolesName;
    /**
     * Whether the viewer and this user are friends.
     */
    private boolean friend;

    public long getId() {
        return id;
    }

    public String getHid() {
        return hid;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRolesName() {
        return rolesName;
    }

    public boolean isFriend() {
        return friend;
    }
}
