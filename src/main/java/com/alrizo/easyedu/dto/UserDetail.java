/*
 * Declares the same ten public fields as UserCenter but does not implement Serializable.
 */
package com.alrizo.easyedu.dto;

/**
 * 可用于获取我的个人信息
 */

public class UserDetail {
    public String gradeClass;
    public String avatar;
    public String id;
    public String introduce;
    public String name;
    public String schoolName;
    public String mobile;
    public int points;
    public String duty;
    public int sex;
}
