/*
 * Base layout for emoji panels. Subclasses report a chosen emoji, or a press of the delete key,
 * through a listener set from outside.
 */
package com.library.im.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.library.im.domain.EaseEmojicon;

/**
 * 表情面板的基类：点表情或删除键时回调
 */
public class EaseEmojiconMenuBase extends LinearLayout {
    /**
     * Null until setEmojiconMenuListener is called, so subclasses check it before calling.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 可为 null */
    public void setEmojiconMenuListener(EaseEmojiconMenuListener l) {
        listener = l;
    }

    public interface EaseEmojiconMenuListener {
        void onExpressionClicked(EaseEmojicon emojicon);

        void onDeleteImageClicked();
    }
}
