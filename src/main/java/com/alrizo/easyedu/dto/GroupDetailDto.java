/*
 * Details of one group: its id and banner, its members in users and its themes. Each list is read
 * through its getter and is null when absent. The class and its nested types implement
 * Serializable, so the whole object can be passed at once.
 */
package com.alrizo.easyedu.dto;

import com.library.dto.ThemeDto;

import java.io.Serializable;
import java.util.List;

/**
 * 群详情 dto
 */
public class GroupDetailDto implements Serializable {
    private String id;
    /**
     * 群名称
     */
    private String banner;
    private List<UsersEntity> users;
    private List<ThemesEntity> themes;

    public String getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    public List<ThemesEntity> getThemes() {
        return themes;
    }

    public static class UsersEntity implements Serializable {
        /**
         * uid is a number here, while the contact entries keep their ids as strings.
         */
        private long uid;
        private String name;
        private String avatar;
        private String loginNo;
        /**
         * 0 teacher, 1 parent; loginNo + type is the chat id.
         */
        private int type;

        public long getUid() {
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
         * Returns 0 when type was never set, which is the same value as teacher.
         */
        public int getType() {
            return type;
        }
    }

    /**
     * A theme of the group, with the id used to delete it.
     */
    public static class ThemesEntity extends ThemeDto {
        private long id;

        public long getId() {
            return id;
        }
    }
}
