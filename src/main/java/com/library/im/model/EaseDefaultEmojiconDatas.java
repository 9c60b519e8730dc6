/*
 * Builds the default emoji set by pairing two parallel arrays by position, returning a new array
 * on each call.
 */
package com.library.im.model;

import com.library.R;
import com.library.im.domain.EaseEmojicon;

/**
 * 默认表情
 */
public class EaseDefaultEmojiconDatas {
    /**
     * TEXTS and ICONS must keep the same length and order. getData sizes the result by TEXTS, so
     * an extra text would index past ICONS.
     */
    private static final String[] TEXTS = {"[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]"};
    private static final int[] ICONS = {R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
            R.drawable.ee_5, R.drawable.ee_6};

    public static EaseEmojicon[] getData() {
        EaseEmojicon[] data = new EaseEmojicon[TEXTS.length];
        for (int i = 0; i < data.length; i++) data[i] = new EaseEmojicon(ICONS[i], TEXTS[i]);
        return data;
    }
}
