package com.alrizo.easyedu.dto;

/**
 * 广告: the same fields as AdvaceDto.
 */
public class AdDto extends AdvaceDto {
}
