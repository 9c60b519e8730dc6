/*
 * A mutable holder with only public fields and no methods, so any code can read or assign its
 * values directly.
 */
package com.alrizo.easyedu.dto;

/**
 * Int fields default to 0 and String fields to null until something assigns them.
 */
public class AdvaceDto {
    public int stuId;
    public int id;
    public String title;
    public String url;
    public String image;
    public int classId;
    public String name;
    public String mobile;
    public String lastAccessIp;
    public String lastAccessTime;
    public  String avatar;
    public  String circleBgp;
    public String loginNo;
    public int roleType;
    public String sessionId;
    public int status;
    public int type;
    public int managerId;
    public int sorts;
}
