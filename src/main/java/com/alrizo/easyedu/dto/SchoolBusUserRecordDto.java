/*
 * One day of card or ride records for a parent: the day's text and its rows. Each row is a
 * SchoolBusDto.MmOnBusBean with an extra dateTime.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

/**
 * 家长端的刷卡/乘车记录: one day and its records.
 */
public class SchoolBusUserRecordDto {
    /**
     * The day these records belong to, kept as text.
     */
    private String dateTime;
    private List<StuListBean> stuList;

    public String getDateTime() {
        return dateTime;
    }

    public List<StuListBean> getStuList() {
        return stuList;
    }

    /**
     * A row with a dateTime is the day's header row.
     */
    public static class StuListBean extends SchoolBusDto.MmOnBusBean {
        private String dateTime;

        public String getDateTime() {
            return dateTime;
        }
    }
}
