package com.alrizo.easyedu.dto;

/**
 * 校车时间; nothing of it is read.
 */
public class SchoolBusTimeDto {
}
