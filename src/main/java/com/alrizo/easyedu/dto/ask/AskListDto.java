/*
 * One row of the leave list, holding the leave and student ids, the name, the avatar, the creation
 * date text, who filed it, how many steps are done and a final status. It is read only through
 * getters. Being Serializable, a row can be passed on whole.
 */
package com.alrizo.easyedu.dto.ask;

import java.io.Serializable;

/**
 * 请假列表 dto
 */
public class AskListDto implements Serializable {
    private int leaveId;
    private int stuId;
    private String stuName;
    private String avatar;
    private String createDate;
    /**
     * 0 filed by the teacher, 1 by a parent.
     */
    private int leaveType;
    /**
     * Steps completed.
     */
    private int status;
    /**
     * Kept apart from status, which counts completed steps.
     */
    private int finalStatus;

    public int getLeaveId() {
        return leaveId;
    }

    public int getStuId() {
        return stuId;
    }

    public String getStuName() {
        return stuName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public int getStatus() {
        return status;
    }

    public int getFinalStatus() {
        return finalStatus;
    }
}
