/*
 * Holds one class with its alias, class id, leader id and the list of its students, each an
 * AppStudentBean. The existing comments show sample values, with appStudent as an array of objects
 * whose keys match the bean's field names. Every field is private with a matching getter and
 * setter, and the list is stored and returned as the same reference.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

public class ChooseStuDto {


    /**
     * alias : 一年一班
     * classId : 1
     * teaLeaderId : 1
     * appStudent : [{"avatar":"","gradeClass":"","school":"","sex":1,"stuId":1,"stuName":""}]
     */

    private String alias;
    /**
     * classId and teaLeaderId are long, so values beyond the int range fit, while other classes in
     * this package hold classId as an int.
     */
    private long classId;
    private long teaLeaderId;
    /**
     * Null until setAppStudent runs; the getter does not replace null with an empty list.
     */
    private List<AppStudentBean> appStudent;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getTeaLeaderId() {
        return teaLeaderId;
    }

    public void setTeaLeaderId(long teaLeaderId) {
        this.teaLeaderId = teaLeaderId;
    }

    public List<AppStudentBean> getAppStudent() {
        return appStudent;
    }

    public void setAppStudent(List<AppStudentBean> appStudent) {
        this.appStudent = appStudent;
    }

    /**
     * Static nested, so it can be created without an outer ChooseStuDto instance.
     */
    public static class AppStudentBean {
        /**
         * avatar :
         * gradeClass :
         * school :
         * sex : 1
         * stuId : 1
         * stuName :
         */

        private String avatar;
        private String gradeClass;
        private String school;
        private int sex;
        private long stuId;
        private String stuName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGradeClass() {
            return gradeClass;
        }

        public void setGradeClass(String gradeClass) {
            this.gradeClass = gradeClass;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getStuId() {
            return stuId;
        }

        public void setStuId(long stuId) {
            this.stuId = stuId;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }
    }
}
