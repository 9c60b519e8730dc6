/*
 * Shows one post under a header row that carries only the author's id, name and avatar. Both rows
 * are built from a single detail(id) response, and each load clears and rebuilds them. onLoad
 * always reports 0 on success, whatever arrived.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.adapter.PersonCircleAdapter;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.CircleDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：一条动态（extra "id"，字符串或 long；聊天里分享的动态也打开这里）：头部是发布人，下面是这条动态
 */
public class CircleInfoDetailActivity extends BasicListActivity {
    private final CircleApi circleApi = Http.http.createApi(CircleApi.class);
    private final List<CircleDto> datas = new ArrayList<>();
    private PersonCircleAdapter adapter;
    private Long id;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // String.valueOf accepts either a String or a Long extra. A missing id becomes "null", and
        // Long.valueOf then throws.
        id = Long.valueOf(String.valueOf(bundle.get("id")));
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        adapter = new PersonCircleAdapter(datas, this, 0L, 0);
        // The first load starts when the adapter is created, so the adapter exists before any
        // response calls notifyDataSetChanged.
        loadData(1);
        return adapter;
    }

    @Override
    public void loadData(int page) {
        circleApi.detail(id).enqueue(new CallBack<CircleDto>() {
            @Override
            public void sucess(CircleDto response) {
                // Cleared first, so a repeated load such as a refresh does not duplicate the two
                // rows.
                datas.clear();
                CircleDto author = new CircleDto();
                author.uid = response.uid;
                author.name = response.name;
                author.avatar = response.avatar;
                datas.add(author);
                datas.add(response);
                adapter.notifyDataSetChanged();
                onLoad(0);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                onLoad(-1);
            }
        });
    }
}
