/*
 * Serializable public-field record of a user's profile; id is a String here, and points and sex
 * are ints defaulting to 0.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;

/**
 * 好友home信息 dto
 */

public class UserCenter implements Serializable {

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
