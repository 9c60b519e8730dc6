package com.alrizo.easyedu.dto;

/**
 * 家长个人资料: the same reply as UserCenter (parent/getParentInfo.json).
 */
public class PersonalDataDto extends UserCenter {
}
