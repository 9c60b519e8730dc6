/*
 * Holds version, content, updateDate and url, all as Strings.
 */
package com.alrizo.easyedu.dto;

/**
 * 版本 dto
 */

public class VesionDto {
    public String version;
    public String content;
    public String updateDate;
    public String url;
}
