/*
 * Carries the whole contact book as one Serializable tree, so it can be put whole into a Bundle or
 * Intent. Every nested class implements Serializable too, because serializing the root writes
 * every reachable list element, and a non-serializable one would throw. All of the types are
 * read-only, with getters over private fields.
 */
package com.alrizo.easyedu.dto;

import com.library.dto.ThemeDto;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录 dto: friends, teachers, parents by grade and class, and groups. A null list hides its
 * section.
 */
public class ContactListDto implements Serializable {
    private List<RelationEntity> relation;
    private List<TeachersEntity> teachers;
    private List<GradesEntity> grades;
    private List<GroupsEntity> groups;

    public List<RelationEntity> getRelation() {
        return relation;
    }

    public List<TeachersEntity> getTeachers() {
        return teachers;
    }

    public List<GradesEntity> getGrades() {
        return grades;
    }

    public List<GroupsEntity> getGroups() {
        return groups;
    }

    /**
     * 好友; teachers and parents carry the same fields.
     */
    public static class RelationEntity implements Serializable {
        private String id;
        private String name;
        private String avatar;
        private String rolesName;
        private String loginNo;
        /**
         * 环信 id
         */
        private String hid;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRolesName() {
            return rolesName;
        }

        public String getLoginNo() {
            return loginNo;
        }

        public String getHid() {
            return hid;
        }
    }

    /**
     * Adds nothing, so a teacher is read exactly like a friend.
     */
    public static class TeachersEntity extends RelationEntity {
    }

    /**
     * Unlike the person entries, a group keeps its members only as the single loginNos string.
     */
    public static class GroupsEntity implements Serializable {
        private String id;
        /**
         * Owner's user id.
         */
        private String uid;
        private String banner;
        private String loginNos;
        /**
         * ThemeDto comes from the library; GroupDetailDto uses a subclass of it that adds an id.
         */
        private List<ThemeDto> themes;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getBanner() {
            return banner;
        }

        public String getLoginNos() {
            return loginNos;
        }

        public List<ThemeDto> getThemes() {
            return themes;
        }
    }

    /**
     * A grade with its alias and classes. Each class holds parents both directly and under each of
     * its students.
     */
    public static class GradesEntity implements Serializable {
        private String alias;
        private List<ClassesEntity> classes;

        public String getAlias() {
            return alias;
        }

        public List<ClassesEntity> getClasses() {
            return classes;
        }

        public static class ClassesEntity implements Serializable {
            private String alias;
            /**
             * Class-level parents use the same UparentsEntity type as the parents under each
             * student, so both are read the same way.
             */
            private List<StudentsEntity.UparentsEntity> parents;
            private List<StudentsEntity> students;

            public String getAlias() {
                return alias;
            }

            public List<StudentsEntity.UparentsEntity> getParents() {
                return parents;
            }

            public List<StudentsEntity> getStudents() {
                return students;
            }

            /**
             * A student has no id of its own here, only a name, an avatar and the parents linked
             * to it.
             */
            public static class StudentsEntity implements Serializable {
                private String name;
                private String avatar;
                private List<UparentsEntity> uparents;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public List<UparentsEntity> getUparents() {
                    return uparents;
                }

                /**
                 * Extends the top-level RelationEntity, so a parent has id, name, avatar,
                 * rolesName, loginNo and hid like any friend.
                 */
                public static class UparentsEntity extends RelationEntity {
                }
            }
        }
    }
}
