/*
 * Holds uid, hid and stuId, all as Strings rather than numbers.
 */
package com.alrizo.easyedu.dto;

public class GroupMemberDto  {
    public String uid;
    public String hid;
    public String stuId;
}
