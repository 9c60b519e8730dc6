/*
 * Splits a homework's audience into readers and non-readers, each kept as a list of name and
 * avatar.
 */
package com.alrizo.easyedu.dto;

import java.util.List;

/**
 * 作业已读未读 dto
 */
public class HomeWorkUnreadDto {
    private List<ReadUsersBean> readUsers;
    private List<UnReadUsersBean> unReadUsers;

    public List<ReadUsersBean> getReadUsers() {
        return readUsers;
    }

    public List<UnReadUsersBean> getUnReadUsers() {
        return unReadUsers;
    }

    public static class ReadUsersBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Adds no fields, so a non-reader row carries exactly the same name and avatar as a reader
     * row.
     */
    public static class UnReadUsersBean extends ReadUsersBean {
    }
}
