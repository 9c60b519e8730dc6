/*
 * Keys for values stored through Hawk; a read must use the exact key the value was saved under.
 */
package com.alrizo.easyedu.utils;

public class HawkConstants {
    /**
     * 个人资料
     */
    public static final  String PERSONALDATA="persondata";

    /**
     * 上课信息
     */
    public static final  String ListAttendanceDate="ListAttendanceDate";


    /**
     * 登录信息
     */
    public static final String LOGIN="login";
}
