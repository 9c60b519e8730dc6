/*
 * Two lists of attendance records, mm and am. Each element is a subclass that adds nothing to the
 * SchoolBusDto bean it extends.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

/**
 * 考勤记录 dto: morning (mm) and afternoon (am) card records, with the fields of the bus records.
 */
public class AttendInfoDto {
    private List<MmBean> mm;
    private List<AmBean> am;

    public List<MmBean> getMm() {
        return mm;
    }

    public List<AmBean> getAm() {
        return am;
    }

    public static class MmBean extends SchoolBusDto.MmOnBusBean {
    }

    public static class AmBean extends SchoolBusDto.AmOnBusBean {
    }
}
