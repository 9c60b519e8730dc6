/*
 * One node of the recipient tree as received, holding an id, display text, avatar url, phone,
 * flags for having children and for app install, and a DataBean with target and student ids. Every
 * field is read through getters only.
 */
package com.alrizo.easyedu.dto;

/**
 * 发送范围 dto (v2): one node of the recipient tree.
 */
public class SendRange2Dto {
    private String id;
    private String text;
    /**
     * 头像 url
     */
    private String icon;
    /**
     * True when the node has children to load.
     */
    private boolean children;
    /**
     * True when the user has installed the app.
     */
    private boolean install;
    private String phone;
    /**
     * Holds the target id, target type and student id that stand behind this node; it has no
     * setter.
     */
    private DataBean data;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isChildren() {
        return children;
    }

    public boolean isInstall() {
        return install;
    }

    public String getPhone() {
        return phone;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Also the data of a GroupShowDto node.
     */
    public static class DataBean {
        /**
         * The data's own id, kept separate from targetId.
         */
        private String id;
        private String targetId;
        /**
         * A number in text form.
         */
        private String targetType;
        /**
         * Student id carried with the target, kept as text like the other ids.
         */
        private String stuId;

        public String getId() {
            return id;
        }

        public String getTargetId() {
            return targetId;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getStuId() {
            return stuId;
        }
    }
}
