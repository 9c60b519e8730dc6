/*
 * The two user kinds; the log-in stores the chosen one in Hawk.
 */
package com.library.utils;

/**
 * 用户类型: UserInfo.type 0 is a teacher, anything else a parent.
 */
public enum UserType {
    TEACHER, PARENT
}
