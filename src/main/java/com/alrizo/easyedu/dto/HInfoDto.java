/*
 * Public-field record with a login number, name, avatar and an int uid.
 */
package com.alrizo.easyedu.dto;

/**
 * 好友信息 dto
 */

public class HInfoDto {
    public String loginNo;
    public String name;
    public String avatar;
    public int uid;
}
