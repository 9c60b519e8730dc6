package com.alrizo.easyedu.dto;

/**
 * 孩子信息: the same fields as ChildDto.
 */
public class StudentInfoDto extends ChildDto {
}
