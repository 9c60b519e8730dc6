/*
 * Which refresh gestures RefreshLayout accepts; BOTH is its default.
 */
package com.library.widget.refreshlayout;

/**
 * TOP 只能下拉刷新，BOTTOM 只能上拉加载，BOTH 两者都可以
 */
public enum RefreshLayoutDirection {
    TOP, BOTTOM, BOTH
}
