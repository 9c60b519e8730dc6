/*
 * One recipient entry, built through setters only, holding an id, a numeric type and a student id.
 */
package com.alrizo.easyedu.dto;

/**
 * 发送范围的一项, sent as JSON.
 */
public class RangeDto {
    private String id;
    private int type;
    private String stuId;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }
}
