/*
 * Paged list screen built on BasicActivity. init wires the toolbar, the list and the
 * RefreshLayout, and the refresh listener turns each pull into a loadData call driven by a page
 * counter. Subclasses call onLoad when a page returns; it stops the spinner, sets which pulls are
 * allowed and shows or hides the empty message.
 */
package com.library.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.library.R;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;

/**
 * 分页列表界面：标题栏 + 下拉刷新/上拉加载的 RecyclerView。每页 10 条。
 * 第一次加载由子类在 getAdapter() 或 init() 里发起，这里只在刷新时调用 loadData。
 */
public abstract class BasicListActivity extends BasicActivity {
    protected RefreshLayout refreshLayout;
    protected RecyclerView listView;
    protected TextView message;
    /**
     * The last requested page: pull-down resets it and pull-up advances it.
     */
    private int page = 1;

    /** 加载第 page 页，从 1 开始 */
    public abstract void loadData(int page);

    public abstract RecyclerView.Adapter getAdapter();

    @Override
    protected int getViewId() {
        return R.layout.activity_basic_list;
    }

    @Override
    protected void init() {
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        refreshLayout = (RefreshLayout) findViewById(R.id.ref_layout);
        listView = (RecyclerView) findViewById(R.id.list);
        message = (TextView) findViewById(R.id.message);
        listView.setLayoutManager(new LinearLayoutManager(this));
        if (isAddItemDecoration()) {
            listView.addItemDecoration(new Divider(context));
        }
        // getAdapter() is called once, here, after the layout manager is set.
        listView.setAdapter(getAdapter());
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pre-increment: after page 1, a pull up requests page 2 and leaves page at 2.
                loadData(++page);
            }
        });
    }

    /**
     * 一页加载完：size 是这页条数，-1 表示失败。不满 10 条说明没有下一页，只留下拉刷新。
     */
    protected void onLoad(int size) {
        refreshLayout.setRefreshing(false);
        // Example: 7 rows, or -1 for a failure, allow only pulling down; exactly 10 rows also
        // allow pulling up for the next page.
        refreshLayout.setDirection(size < 10 ? RefreshLayoutDirection.TOP : RefreshLayoutDirection.BOTH);
        // Counts all rows in the adapter, not just this page, so the empty message shows only when
        // the whole list is empty.
        message.setVisibility(listView.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /** 是否加分割线 */
    public boolean isAddItemDecoration() {
        return false;
    }
}
