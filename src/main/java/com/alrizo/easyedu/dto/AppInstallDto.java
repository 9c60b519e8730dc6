/*
 * Holds the install report in four lists, each read through its getter. The classes have no
 * setters, so nothing in them changes a value once the fields are filled. A list missing from the
 * data stays null.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

/**
 * 安装情况 dto: who has logged in to the app, by school list, class teachers and all teachers.
 */
public class AppInstallDto {
    private List<PrivateSchoolListBean> privateSchoolList;
    private List<PublicSchoolListBean> publicSchoolList;
    private List<TeaLeaderListBean> teaLeaderList;
    private List<AllTeacheresBean> allTeacheres;

    public List<PrivateSchoolListBean> getPrivateSchoolList() {
        return privateSchoolList;
    }

    public List<PublicSchoolListBean> getPublicSchoolList() {
        return publicSchoolList;
    }

    public List<TeaLeaderListBean> getTeaLeaderList() {
        return teaLeaderList;
    }

    public List<AllTeacheresBean> getAllTeacheres() {
        return allTeacheres;
    }

    /**
     * 班主任; every person in this dto carries these fields.
     */
    public static class TeaLeaderListBean {
        private String id;
        private String uid;
        private String name;
        private String avatar;
        private String loginNo;
        /**
         * True once the person has logged in to the app.
         */
        private boolean isLogin;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLoginNo() {
            return loginNo;
        }

        /**
         * Reads isLogin, which is false when the field was never set, since a primitive boolean
         * defaults to false.
         */
        public boolean isIsLogin() {
            return isLogin;
        }
    }

    /**
     * Adds nothing to TeaLeaderListBean, so every teacher entry has the same six fields.
     */
    public static class AllTeacheresBean extends TeaLeaderListBean {
    }

    /**
     * A school with its name and its parents; each parent is a ParentsBean with the person fields
     * of TeaLeaderListBean.
     */
    public static class PrivateSchoolListBean {
        private String name;
        private List<ParentsBean> parents;

        public String getName() {
            return name;
        }

        public List<ParentsBean> getParents() {
            return parents;
        }

        public static class ParentsBean extends TeaLeaderListBean {
        }
    }

    /**
     * Same as PrivateSchoolListBean, whose ParentsBean it shares.
     */
    public static class PublicSchoolListBean extends PrivateSchoolListBean {
    }
}
