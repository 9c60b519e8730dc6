/*
 * ListView that measures all its rows at once, so an enclosing scroll container or list row shows
 * it at full height.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、高度撑满内容的 ListView，用在 ScrollView 和列表项里
 */
public class NListView extends ListView {

    public NListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold makes the list report the summed
        // height of its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
