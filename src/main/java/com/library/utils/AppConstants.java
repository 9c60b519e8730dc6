/*
 * Static state shared by all screens: the log-in fills type and roleType, and screens raise the
 * UPDATE flags so other screens know to reload.
 */
package com.library.utils;

/**
 * 全局状态: the logged-in user's type and roles, and flags telling screens to reload.
 */
public class AppConstants {
    public static UserType type;
    /**
     * Holds one entry for each comma-separated role code the server sends, in the same order.
     */
    public static RoleType[] roleType;
    /**
     * 通讯录需要刷新
     */
    public static boolean UPDATE_CONTACTS;
    /**
     * 班级圈需要刷新
     */
    public static boolean UPDATE_CIRCLE;
    /**
     * 个人圈需要刷新
     */
    public static boolean UPDATE_PERSON;
    public static boolean UPDATE_MAIN_FRAME;

    /**
     * Server role codes 0 to 4 are the ordinals; 10 (district) and 11 (city) are mapped by name.
     * Stored in Hawk, so keep the order and the class name.
     */
    public enum RoleType {
        PARENT, TEACHER, CLASS_TEACHER, PRAEPOSTOR, SCHOOL_ADMIN, DISTRICT_BOARD_OF_EDUCATION, CITY_BOARD_OF_EDUCATION
    }
}
