/*
 * Public-field record of class ids and an alias; the long fields default to 0 until assigned.
 */
package com.alrizo.easyedu.dto;

public class ClassDto {

    public long id;
    public long classId;
    public String alias;
    public long teaLeaderId;
    public long createDate;
    public long updateDate;
    public long commonId;
    public long gradeId;
    public int stuId;
}
