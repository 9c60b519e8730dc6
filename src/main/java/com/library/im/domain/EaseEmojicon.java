/*
 * Immutable pair of a drawable id and the text code that stands for it in a message;
 * EaseDefaultEmojiconDatas builds the default set from these.
 */
package com.library.im.domain;

/**
 * 一个表情：图标和插入文字里的代码
 */
public class EaseEmojicon {
    private final int icon;
    private final String emojiText;

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
