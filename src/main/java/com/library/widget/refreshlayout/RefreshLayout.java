/*
 * SwipeRefreshLayout whose own pull-down listener forwards to onPullDownToRefresh.
 * dispatchTouchEvent adds pull-up loading: a release after the finger moved up beyond the touch
 * slop, while the last child cannot scroll further down, starts the spinner and calls
 * onPullUpToRefresh. direction limits which of the two can fire.
 */
package com.library.widget.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新、上拉加载更多。顶部下拉沿用 SwipeRefreshLayout；列表已到底部时手指上滑松开即加载下一页，
 * 加载中同样显示刷新圈，加载完由调用方 setRefreshing(false)。
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private RefreshLayoutDirection direction = RefreshLayoutDirection.BOTH;
    private OnRefreshListener listener;
    private final int touchSlop;
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Registered on the superclass once; setOnRefreshListener below only changes the target of
        // this forwarding.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDownToRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setDirection(RefreshLayoutDirection direction) {
        this.direction = direction;
    }

    /** 只允许上拉时，当作列表还能向上滚，顶部下拉就不会触发 */
    @Override
    public boolean canChildScrollUp() {
        return direction == RefreshLayoutDirection.BOTTOM || super.canChildScrollUp();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Kept so the release can be measured against the press.
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isEnabled() && direction != RefreshLayoutDirection.TOP
                && !isRefreshing() && listener != null && downY - ev.getY() > touchSlop
                // 第 0 个子控件是刷新圈，最后一个是布局里的列表
                && !getChildAt(getChildCount() - 1).canScrollVertically(1)) {
            // Marked refreshing before the call, so the isRefreshing check blocks a second load
            // until the caller clears it. Example: with a slop of 24 px, a press at 800 and a
            // release at 700 give 100 > 24.
            setRefreshing(true);
            listener.onPullUpToRefresh();
        }
        // Always passed on, so the superclass still sees every event.
        return super.dispatchTouchEvent(ev);
    }

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onPullDownToRefresh();

        /** 上拉加载更多 */
        void onPullUpToRefresh();
    }
}
