/*
 * Searches one of three safety lists for the text in the search box and shows matches in a
 * pull-to-refresh list. from in the bundle picks the manage, warning or education search endpoint.
 * The keyboard's search action fetches page 1, pull-down refetches page 1, and pull-up fetches the
 * next page through loadData. Each result replaces or extends datas, and onLoad stops the spinner
 * and allows pull-up only after a full page of 10. The page field is shared by both refresh paths
 * and the search action.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.safe.adater.SafeAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SafeListDto;

import java.util.ArrayList;
import java.util.List;

public class SafeSearchActivity extends BasicActivity{
    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.list)
    RecyclerView listView;
    private SafeAdapter adapter;
    private List<SafeListDto> datas;
    /**
     * 1 manage, 2 warning, 3 education; any other value makes every search do nothing.
     */
    int from;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Last requested page. Pull-down and the search action reset it to 1, and pull-up increases it
     * before the request is sent.
     */
    int page = 1;
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getInt("from");
        }
    }
    @Override
    protected int getViewId() {
        return R.layout.activity_attend_search;
    }
    @Override
    protected void init() {
        initListener();
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        refreshLayout
                .setColorSchemeResources(R.color.main_color);
        // Pull-up adds one to page first, so after page 1 the next pull asks for page 2.
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                page =1;
                loadData(page);
            }

            @Override
            public void onPullUpToRefresh() {
                page ++;
                loadData(page);
            }
        });
        listView = (RecyclerView) findViewById(R.id.list);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(true);
        listView.addItemDecoration(new Divider(this));
        datas = new ArrayList<>();
        // datas must exist before any search, because the callbacks clear and fill it. The adapter
        // is attached empty and notified as results arrive.
        adapter = new SafeAdapter(datas, 1);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", from);
                bundle.putLong("id", datas.get(position).getId());
                startActivity(bundle, SafeDetailActivity.class);
            }
        });
        // Only the cancel view uses this listener, so a tap on it closes the screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        finish();
                        break;
                }
            }
        });

    }
    /**
     * Sends the page to the search endpoint picked by from.
     */
    private void loadData(int page) {
        if(from == 1){
            getSafeManageSearch(page);
        }else if(from == 2){
            getSafeWarningSearch(page);
        }else if(from == 3){
            getSafeEducationSearch(page);
        }
    }

    /**
     * Sets the refresh layout from the size of the last result. Example: 10 rows keep pull-up
     * enabled with BOTH. 7 rows, 0 rows, or -1 for a failure allow only pull-down with TOP,
     * because no further page is expected.
     */
    public void onLoad(int size) {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (size < 10) {
                refreshLayout
                        .setDirection(RefreshLayoutDirection.TOP);
            } else {
                refreshLayout
                        .setDirection(RefreshLayoutDirection.BOTH);
            }
        }
    }
    private void initListener() {
        phoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action starts a query; it hides the keyboard first.
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Resets page so that a later pull-up asks for page 2 of the new query.
                    page = 1;
                    if(from == 1){
                        getSafeManageSearch(1);
                    }else if(from == 2){
                        getSafeWarningSearch(1);
                    }else if(from == 3){
                        getSafeEducationSearch(1);
                    }
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });

    }
    /**
     * Sends the box text as the query, with 10 rows per page. Page 1 replaces datas and later
     * pages append. A failure only updates the refresh layout through onLoad(-1) and shows no
     * message.
     */
    public void getSafeManageSearch(final int page){
        if(phoneEt.getText().toString() == null){
            showMessage("请输入需要搜索的内容");
        }else{
            authApi.safeManageSearch(page,10, phoneEt.getText().toString()).enqueue(new CallBack<List<SafeListDto>>(){
                @Override
                public void sucess(List<SafeListDto> response) {
                    if (page == 1) {
                        datas.clear();
                    }
                    datas.addAll(response);
                    adapter.notifyDataSetChanged();
                    onLoad(response.size());
                }
                @Override
                public void fail(int code) {
                    onLoad(-1);
                }
            });
        }
    }
    /**
     * Unlike the other two searches, an empty page is reported with a message and passes 0 to
     * onLoad, which limits the layout to pull-down.
     */
    public void getSafeWarningSearch(final int page){
        authApi.safeEarlyWarningSearch(page,10, phoneEt.getText().toString()).enqueue(new CallBack<List<SafeListDto>>(){
            @Override
            public void sucess(List<SafeListDto> response) {
                // An empty or null page shows a no-data message; on page 1 it clears the old rows.
                if (response == null || response.size() < 1){
                    showMessage("没有该数据");
                    if (page == 1) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    onLoad(0);
                }else {
                    if (page == 1) {
                        datas.clear();
                    }
                    datas.addAll(response);
                    adapter.notifyDataSetChanged();
                    onLoad(response.size());
                }
            }
            @Override
            public void fail(int code) {
                // A failure shows the same no-data message before onLoad(-1).
                showMessage("没有该数据");
                onLoad(-1);
            }
        });
    }
    /**
     * Same flow as getSafeManageSearch, against the education endpoint.
     */
    public void getSafeEducationSearch(final int page){
        authApi.safeEducationSearch(page,10,phoneEt.getText().toString()).enqueue(new CallBack<List<SafeListDto>>(){
            @Override
            public void sucess(List<SafeListDto> response) {
                if (page == 1) {
                    datas.clear();
                }
                datas.addAll(response);
                adapter.notifyDataSetChanged();
                onLoad(response.size());
            }
            @Override
            public void fail(int code) {
                onLoad(-1);
            }
        });
    }
}
