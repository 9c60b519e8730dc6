/*
 * Reuses SchoolDetailListAdapter for attendance by repackaging an AttendInfoDto as a SchoolBusDto
 * before the parent is built.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

import com.alrizo.easyedu.dto.AttendInfoDto;
import com.alrizo.easyedu.dto.SchoolBusDto;

import java.util.ArrayList;

/**
 * 考勤的上午/下午两组: the rows of SchoolDetailListAdapter, over the morning (mm) and afternoon (am) records.
 */
public class AttendDetailListAdapter extends SchoolDetailListAdapter {

    public AttendDetailListAdapter(Context context, AttendInfoDto data, ExpandableListView expandableListView) {
        super(context, toSchoolBusDto(data), expandableListView);
    }

    /**
     * Static because it runs inside the super call. data must not be null; a null morning or
     * afternoon list is simply not set on the new dto.
     */
    private static SchoolBusDto toSchoolBusDto(AttendInfoDto data) {
        SchoolBusDto dto = new SchoolBusDto();
        if (data.getMm() != null) {
            dto.setMmOnBus(new ArrayList<SchoolBusDto.MmOnBusBean>(data.getMm()));
        }
        if (data.getAm() != null) {
            dto.setAmOnBus(new ArrayList<SchoolBusDto.AmOnBusBean>(data.getAm()));
        }
        return dto;
    }
}
