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
}
