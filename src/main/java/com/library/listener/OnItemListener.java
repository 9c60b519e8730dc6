/*
 * Callback for a tap on a list row, given the tapped view and its position.
 */
package com.library.listener;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemListener {
    void onItem(View view, int position);
}
