/*
 * Base for drop-down pop-ups. The constructor sizes the window to its content, makes it focusable,
 * lets a touch outside close it, and gives it a white background. Subclasses add the content and
 * report the picked item through the stored CallBack.
 */
package com.library.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉弹出框的基类：子类放入内容，选中一项时回调 callBack
 */
public class PopDialog extends PopupWindow {
    protected Context context;
    protected CallBack callBack;

    public PopDialog(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void callBack(String key, String value);
    }
}
