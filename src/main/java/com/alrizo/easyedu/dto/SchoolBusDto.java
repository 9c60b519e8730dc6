/*
 * Keeps two lists of bus records, mmOnBus of MmOnBusBean and amOnBus of AmOnBusBean, each behind a
 * getter and setter. The two nested classes declare the same five fields and accessors but are
 * separate types. A list of one therefore cannot be assigned to the field of the other without
 * copying each element. Both lists are null until set.
 */
package com.alrizo.easyedu.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 校车乘车dto
 */

public class SchoolBusDto implements Serializable {

    /**
     * Stored and returned by reference, so changes made through a list returned by the getter show
     * up in this object.
     */
    private List<MmOnBusBean> mmOnBus;
    private List<AmOnBusBean> amOnBus;

    public List<MmOnBusBean> getMmOnBus() {
        return mmOnBus;
    }

    public void setMmOnBus(List<MmOnBusBean> mmOnBus) {
        this.mmOnBus = mmOnBus;
    }

    public List<AmOnBusBean> getAmOnBus() {
        return amOnBus;
    }

    public void setAmOnBus(List<AmOnBusBean> amOnBus) {
        this.amOnBus = amOnBus;
    }

    /**
     * Static nested bean with stuid as an int defaulting to 0 and four string fields, including
     * actionTime, which is kept as text rather than a date type.
     */
    public static class MmOnBusBean {

        private int stuid;
        private String avatar;
        private String studname;
        private String photo;
        private String actionTime;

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

    /**
     * Same shape as MmOnBusBean, but a change to one class's fields is not carried over to the
     * other.
     */
    public static class AmOnBusBean {

        private int stuid;
        private String avatar;
        private String studname;
        private String photo;
        private String actionTime;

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
