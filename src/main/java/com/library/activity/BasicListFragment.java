/*
 * Fragment form of the paged list. init finds the list and the RefreshLayout in rootView and sets
 * the adapter. Through loadData, pull-down maps to page 1 and pull-up to the next page.
 */
package com.library.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.library.R;
import com.library.widget.refreshlayout.RefreshLayout;

/**
 * 列表 Fragment：下拉刷新/上拉加载的 RecyclerView。第一次加载由子类发起。
 */
public abstract class BasicListFragment extends BasicFragment {
    protected RefreshLayout refreshLayout;
    protected RecyclerView listView;
    private int page = 1;

    /** 加载第 page 页，从 1 开始 */
    public abstract void loadData(int page);

    public abstract RecyclerView.Adapter getAdapter();

    @Override
    protected int getViewId() {
        return R.layout.fragment_basic_list;
    }

    @Override
    protected void init() {
        // Uses rootView because getView() is still null while init runs.
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.ref_layout);
        listView = (RecyclerView) rootView.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(getAdapter());
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                // Pre-increment, so the first pull up asks for page 2.
                loadData(++page);
            }
        });
    }
}
