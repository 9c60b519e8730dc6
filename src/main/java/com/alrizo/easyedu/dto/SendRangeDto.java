package com.alrizo.easyedu.dto;

/**
 * 发送范围 (first version, replaced by SendRange2Dto); nothing of it is read.
 */
public class SendRangeDto {
}
