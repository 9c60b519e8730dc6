/*
 * Serializable public-field record of an account's identity, session and role data.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * 用户信息 dto
 */

public class UserInfo implements Serializable {
    public String loginNo;
    public String name;
    public String mobile;
    public String endName;
    public long id;
    public long stuId;
    public String lastAccessIp;
    public String lastAccessTime;
    public  String avatar;
    public  String circleBgp;
    public long classId;
    public String sessionId;
    /**
     * 是否请假当前学生
     */
    public boolean leaveHandle;
    /**
     * roleType is a String here, while type, status and managerId are ints.
     */
    public  String roleType;
    public int status;
    public int type;
    public int managerId;
    /**
     * hid is kept as a String, as it is in GroupMemberDto.
     */
    public String hid;

    /**
     * 是否辅导员
     */
    public boolean instructor;

    public String surname;
}
