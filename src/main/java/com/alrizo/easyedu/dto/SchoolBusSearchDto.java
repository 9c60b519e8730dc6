/*
 * Holds four lists, mmOnBus, amOnBus, mmNoOnBus and amNoOnBus, all typed with the nested
 * AmOnBusBean. Each list has a plain getter and setter, and each is null until set.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 校车统计列表描述
 */

public class SchoolBusSearchDto implements Serializable {

    /**
     * Although the name carries the am prefix, AmOnBusBean types all four lists, including the mm
     * ones.
     */
    private List<AmOnBusBean> mmOnBus;
    private List<AmOnBusBean> amOnBus;
    private List<AmOnBusBean> mmNoOnBus;
    private List<AmOnBusBean> amNoOnBus;

    public List<AmOnBusBean> getMmOnBus() {
        return mmOnBus;
    }

    public void setMmOnBus(List<AmOnBusBean> mmOnBus) {
        this.mmOnBus = mmOnBus;
    }

    public List<AmOnBusBean> getAmOnBus() {
        return amOnBus;
    }

    public void setAmOnBus(List<AmOnBusBean> amOnBus) {
        this.amOnBus = amOnBus;
    }

    public List<AmOnBusBean> getMmNoOnBus() {
        return mmNoOnBus;
    }

    public void setMmNoOnBus(List<AmOnBusBean> mmNoOnBus) {
        this.mmNoOnBus = mmNoOnBus;
    }

    public List<AmOnBusBean> getAmNoOnBus() {
        return amNoOnBus;
    }

    public void setAmNoOnBus(List<AmOnBusBean> amNoOnBus) {
        this.amNoOnBus = amNoOnBus;
    }

    /**
     * This AmOnBusBean is distinct from SchoolBusDto.AmOnBusBean: it adds a title field, so the
     * two are not interchangeable even though both share the simple name.
     */
    public static class AmOnBusBean {

        private int stuid;
        /**
         * title has no counterpart in the SchoolBusDto beans; it matches the title field in
         * AttendanceSearchDto.Bean.
         */
        private String title;
        private String avatar;
        private String studname;
        private String photo;
        private String actionTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStuid() {
            return stuid;
        }

        public void setStuid(int stuid) {
            this.stuid = stuid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStudname() {
            return studname;
        }

        public void setStudname(String studname) {
            this.studname = studname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getActionTime() {
            return actionTime;
        }

        public void setActionTime(String actionTime) {
            this.actionTime = actionTime;
        }
    }
}
