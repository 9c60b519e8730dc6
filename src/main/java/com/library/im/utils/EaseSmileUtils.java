/*
 * Turns emoji codes inside text into inline images. For every known emojicon it scans the text for
 * that code and covers each match with an ImageSpan of the icon, sized 20dp square.
 */
package com.library.im.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.library.im.domain.EaseEmojicon;
import com.library.im.model.EaseDefaultEmojiconDatas;

/**
 * 把文字里的表情代码换成表情图
 */
public class EaseSmileUtils {
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // This is 20dp converted to pixels; at density 2 it is 40.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        String s = text.toString();
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String code = emojicon.getEmojiText();
            // The search resumes after the end of each match, so matches never overlap: in
            // "[a][a]" with code "[a]", spans cover 0–3 and 3–6.
            for (int at = s.indexOf(code); at >= 0; at = s.indexOf(code, at + code.length())) {
                Drawable drawable = context.getResources().getDrawable(emojicon.getIcon());
                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new ImageSpan(drawable), at, at + code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
