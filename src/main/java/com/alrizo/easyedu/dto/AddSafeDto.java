package com.alrizo.easyedu.dto;

/**
 * 新增安全信息的返回, nothing of it is read.
 */
public class AddSafeDto {
}
