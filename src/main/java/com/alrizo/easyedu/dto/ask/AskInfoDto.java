/*
 * Details of one leave request: student name, avatar, sex, grade and class, start and end dates,
 * day count, reason and final status. Everything is read through getters. Nothing converts the
 * dates, so they stay in the server's text form.
 */
package com.alrizo.easyedu.dto.ask;

/**
 * 请假详情 dto
 */
public class AskInfoDto {
    private String stuName;
    private String avatar;
    /**
     * 0 female.
     */
    private int sex;
    private String gradeClass;
    private String startDate;
    private String endDate;
    /**
     * Whole days as sent; this class does not work the count out from startDate and endDate.
     */
    private int days;
    /**
     * 请假理由
     */
    private String state;
    private int finalStatus;

    public String getStuName() {
        return stuName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getGradeClass() {
        return gradeClass;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getDays() {
        return days;
    }

    public String getState() {
        return state;
    }

    public int getFinalStatus() {
        return finalStatus;
    }
}
