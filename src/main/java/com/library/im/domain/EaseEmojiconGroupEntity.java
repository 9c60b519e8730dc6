/*
 * Immutable tab entry for the emoji panel. The list is stored as given rather than copied, so
 * later changes by the caller show through.
 */
package com.library.im.domain;

import java.util.List;

/**
 * 一组表情和它的页签图标
 */
public class EaseEmojiconGroupEntity {
    private final int icon;
    private final List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
