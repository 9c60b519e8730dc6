/*
 * Read-only chat theme record with getters but no setters; being Serializable, it can be put whole
 * into a Bundle or Intent.
 */
package com.library.dto;

import java.io.Serializable;

/**
 * 群聊主题: each theme is its own chat group.
 */
public class ThemeDto implements Serializable {
    /**
     * 环信群 id of the theme
     */
    private String hxGroupId;
    /**
     * Id of the user who created the theme.
     */
    private String uid;
    private String name;

    public String getHxGroupId() {
        return hxGroupId;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
