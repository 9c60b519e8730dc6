/*
 * Holds ten int counters, each behind a getter and setter that read and write the field with no
 * validation. All counters start at 0, so an unset count reads the same as a real zero, and
 * negative values are accepted as given. No method sums them, so any total has to be computed by
 * the caller.
 */
package com.alrizo.easyedu.dto;

public class NoticeCountDto {
    /**
     * For fields that start with a lowercase s followed by a capital letter, such as sForCount,
     * both letters are upper case in the accessor names: getSForCount and setSForCount.
     */
    private int attendaceCount;
    private int classCircleCount;
    private int homeworkCount;
    private int noticeCount;
    private int queCount;
    private int sClassCount;
    private int sForCount;
    private int sMngCount;
    private int schoolCount;
    /**
     * The getters and setters appear in a different order from these fields, and that order has no
     * effect.
     */
    private int teaCircleCount;

    public int getQueCount() {
        return queCount;
    }

    public void setQueCount(int queCount) {
        this.queCount = queCount;
    }

    public int getSchoolCount() {
        return schoolCount;
    }

    public void setSchoolCount(int schoolCount) {
        this.schoolCount = schoolCount;
    }

    public int getAttendaceCount() {
        return attendaceCount;
    }

    public void setAttendaceCount(int attendaceCount) {
        this.attendaceCount = attendaceCount;
    }

    public int getTeaCircleCount() {
        return teaCircleCount;
    }

    public void setTeaCircleCount(int teaCircleCount) {
        this.teaCircleCount = teaCircleCount;
    }

    public int getClassCircleCount() {
        return classCircleCount;
    }

    public void setClassCircleCount(int classCircleCount) {
        this.classCircleCount = classCircleCount;
    }

    public int getSForCount() {
        return sForCount;
    }

    public void setSForCount(int sForCount) {
        this.sForCount = sForCount;
    }

    public int getSMngCount() {
        return sMngCount;
    }

    public void setSMngCount(int sMngCount) {
        this.sMngCount = sMngCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getHomeworkCount() {
        return homeworkCount;
    }

    public void setHomeworkCount(int homeworkCount) {
        this.homeworkCount = homeworkCount;
    }

    public int getSClassCount() {
        return sClassCount;
    }

    public void setSClassCount(int sClassCount) {
        this.sClassCount = sClassCount;
    }
}
