// Stand-in for SwipeMenuListView's (com.baoyz.swipemenulistview, not served) SwipeMenuItem: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Unlike the library's item, this one keeps no icon or id and takes a title only as a resource id.
 */
public class SwipeMenuItem {

    private final Context context;
    Drawable background;
    int width;
    int titleColor;
    String title;
    int titleSize;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * Width in pixels.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    /**
     * Size in sp.
     */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
}
