/*
 * Shows the point total passed in by the caller and a paged list of point records. init displays
 * the total, links the rule text to a web page and requests page 1. A pull-down resets to page 1,
 * and a pull-up asks for the next page. getPoint either replaces or extends the datas list shared
 * with PointAdapter. onLoad then stops the spinner and uses the reply size to decide whether
 * pull-up stays on.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.usercenter.adapter.PointAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.PointDto;

import java.util.ArrayList;
import java.util.List;

public class PointActivity extends BasicActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.point_title)
    TextView pointTitle;
    @InjectView(R.id.point)
    TextView point;
    @InjectView(R.id.point_rule)
    TextView pointRule;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    @InjectView(R.id.list)
    RecyclerView list;
    int myPoints;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    private List<PointDto> datas;
    private PointAdapter adapter;
    /**
     * This is the last page requested; a pull-up increments it before the request, and a failed
     * request does not roll it back.
     */
    int page = 1;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            myPoints = bundle.getInt("point");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_point_layout;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        // Appending "" turns the int into text, e.g. 120 shows as "120".
        point.setText(myPoints + "");
        pointRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title","积分规则");
                bundle.putString("url", Http.baseUrlRule);
                startActivity(bundle, WebViewActivity.class);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page = 1;
                loadData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                page += 1;
                loadData(page);
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setHasFixedSize(true);
        datas = new ArrayList<>();
        adapter = new PointAdapter(datas);
        getPoint(1);
        list.setAdapter(adapter);
    }

    private void loadData(int page) {
       getPoint(page);
    }

    public void getPoint(final int page) {
        authApi.point(page).enqueue(new CallBack<List<PointDto>>() {
            @Override
            public void sucess(List<PointDto> response) {
                // Page 1 replaces the list so a pull-down refresh does not repeat rows; every
                // later page is appended.
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(response);
                adapter.notifyDataSetChanged();
                onLoad(response.size());
            }

            @Override
            public void fail(int code) {
                // Passing -1, which is below 10, turns off pull-up loading after a failure.
                onLoad(-1);
            }
        });
    }

    public void onLoad(int size) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            // A reply with fewer than 10 rows counts as the last page, so only pull-down stays on.
            // For example, 7 rows turns pull-up off, while 10 rows keeps both directions.
            if (size < 10) {
                refreshLayout.setDirection(RefreshLayoutDirection.TOP);
            } else {
                refreshLayout.setDirection(RefreshLayoutDirection.BOTH);
            }
        }
    }
}
