/*
 * Groups attendance records into four lists of the nested Bean type, each behind a plain getter
 * and setter pair. No list is initialised, so each getter returns null until its setter runs. The
 * getter then returns the very list object that was passed in, with no copy made.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤统计按日期信息
 */

public class AttendanceSearchDto implements Serializable {

    /**
     * The mm and am prefixes split the same kind of record into two lists, and the OTime and Late
     * lists pair up the same way.
     */
    private List<Bean> mmOTimeList;
    private List<Bean> amOTimeList;
    private List<Bean> mmLateList;
    private List<Bean> amLateList;

    public List<Bean> getMmOTimeList() {
        return mmOTimeList;
    }

    public void setMmOTimeList(List<Bean> mmOTimeList) {
        this.mmOTimeList = mmOTimeList;
    }

    public List<Bean> getAmOTimeList() {
        return amOTimeList;
    }

    public void setAmOTimeList(List<Bean> amOTimeList) {
        this.amOTimeList = amOTimeList;
    }

    public List<Bean> getMmLateList() {
        return mmLateList;
    }

    public void setMmLateList(List<Bean> mmLateList) {
        this.mmLateList = mmLateList;
    }

    public List<Bean> getAmLateList() {
        return amLateList;
    }

    public void setAmLateList(List<Bean> amLateList) {
        this.amLateList = amLateList;
    }

    /**
     * One student's record in any of the four lists; stuid is an int that defaults to 0, and the
     * string fields stay null unless set.
     */
    public static class Bean {

        private String title;
        private String actionTime;
        private String avatar;
        private String photo;
        private String studname;
        private int stuid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getStudname() {
            return studname;
        }

        public void setStudname(String studname) {
            this.studname = studname;
        }

        public int getStuid() {
            return stuid;
        }

        public void setStuid(int stuid) {
            this.stuid = stuid;
        }
    }
}
