/*
 * Shows a safety list narrowed to one sender. from picks the manage, early warning or education
 * detail endpoint, and sendUid from the bundle is sent with each request. getAdapter creates datas
 * and the adapter and fetches page 1, and loadData fetches later pages. Tapping a row opens the
 * detail screen with that row's id.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.widget.Divider;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.safe.adater.SafeAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SafeListDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeListDetailActivity extends BasicListActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    /**
     * Taken as is from the bundle; it is null if the bundle has no title entry.
     */
    String title;
    private SafeAdapter adapter;
    int from;
    private List<SafeListDto> datas;
    /**
     * Sender id, passed as the third argument of every detail request.
     */
    String sendUid;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    /**
     * Unlike the list screen, from is not mapped to a title here. Without a bundle, all three
     * fields keep their defaults (from 0, the strings null) and no request is made.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getInt("from");
            title = bundle.getString("title");
            sendUid = bundle.getString("sendUid");
        }
    }
    @Override
    protected void init() {
        super.init();
        setToolbar(titleToolbar, title);

    }
    /**
     * Routes the page to the endpoint chosen by from. Values other than 1 to 3 fetch nothing.
     */
    @Override
    public void loadData(int page) {
        if(from == 1){
            getSafeManageListDetail(page);
        }else if(from == 2){
            getSafeEarlyWarningListDetail(page);
        }else if(from == 3){
            getSafeEducationListDetail(page);
        }

    }
    /**
     * datas and adapter must exist before the first request, because its callback clears and fills
     * datas and notifies the adapter.
     */
    @Override
    public RecyclerView.Adapter getAdapter(){
        listView.addItemDecoration(new Divider(this));
        datas = new ArrayList<>();
        // Uses mode 1, the same as the search screen.
        adapter = new SafeAdapter(datas, 1);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", from);
                bundle.putLong("id", datas.get(position).getId());
                startActivity(bundle, SafeDetailActivity.class);
            }
        });
        if(from == 1){
            getSafeManageListDetail(1);
        }else if(from == 2){
            getSafeEarlyWarningListDetail(1);
        }else if(from == 3){
            getSafeEducationListDetail(1);
        }
        return adapter;
    }
    /**
     * Fetches 10 rows for sendUid. Page 1 replaces datas and later pages append. onLoad gets the
     * row count, or -1 after a toast of the error code.
     */
    private void getSafeEducationListDetail(final int page){
        authApi.safeEducationListDetail(page,10,sendUid).enqueue(new CallBack<List<SafeListDto>>(){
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
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

    /**
     * Same flow, against the early warning detail endpoint.
     */
    private void getSafeEarlyWarningListDetail(final int page){
        authApi.safeEarlyWarningListDetail(page,10,sendUid).enqueue(new CallBack<List<SafeListDto>>(){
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
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

    /**
     * Same flow, against the manage detail endpoint.
     */
    private void getSafeManageListDetail(final int page){
        authApi.safeManageListDetail(page,10,sendUid).enqueue(new CallBack<List<SafeListDto>>(){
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
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }

}
