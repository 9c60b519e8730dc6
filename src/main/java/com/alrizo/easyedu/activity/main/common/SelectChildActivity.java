/*
 * Lists the children tied to the stored session and switches the current child when one is tapped.
 * getAdapter builds the adapter over datas, wires the item click and starts the first load.
 * loadData(int) ignores the page number and reloads the whole list. Picking a child asks the
 * server to select it, writes the returned stuId and classId into the cached user, sets two global
 * flags and finishes with the chosen child as the result.
 */
package com.alrizo.easyedu.activity.main.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.activity.main.common.adapter.ChildAdapter;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.ChildDto;
import com.alrizo.easyedu.dto.ClassDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectChildActivity extends BasicListActivity {
    private ChildAdapter adapter;
    UserApi userApi = Http.http.createApi(UserApi.class);
    /**
     * Backing list for the adapter. It is only cleared and refilled in place and never reassigned,
     * so the adapter keeps the same instance.
     */
    List<ChildDto> datas = new ArrayList<>();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void loadData(int pageNo) {
        loadData();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Only pull-down refresh is enabled, since every load fetches the full list.
        refreshLayout.setDirection(RefreshLayoutDirection.TOP);
        adapter = new ChildAdapter(datas);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                selectChild(datas.get(position));
            }
        });

        loadData();

        return adapter;
    }

    private void loadData() {

        loading.show();
        // The session token is read from Hawk on each load, so a changed session is picked up on
        // reload.
        userApi.childrens(Hawk.get("user_session","")).enqueue(new CallBack<List<ChildDto>>() {
            @Override
            public void sucess(final List<ChildDto> response) {
                loading.dismiss();

                // Clearing before adding makes a reload replace the list rather than append to it.
                datas.clear();
                datas.addAll(response);

                adapter.notifyDataSetChanged();

                // The base list class receives the count of items just loaded.
                onLoad(response.size());
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
            }
        });
    }

    private void selectChild(final ChildDto childDto) {
        loading.show();
        userApi.selectChild(childDto.stuId).enqueue(new CallBack<ClassDto>() {
            @Override
            public void sucess(ClassDto response) {
                loading.dismiss();

                Intent intent = new Intent();
                intent.putExtra("child", childDto);

                //更改Stuid和ClassId
                UserInfo userInfo = Hawk.get("USER");
                // The server's ClassDto, not the tapped ChildDto, supplies the new stuId and
                // classId, which are saved back under USER.
                userInfo.stuId = response.stuId;
                userInfo.classId = response.classId;
                Hawk.put("USER", userInfo);
                // Both flags are static, so they stay set for the rest of the process after this
                // activity finishes.
                AppConstants.UPDATE_MAIN_FRAME=false;
                AppConstants.UPDATE_CONTACTS=true;
                finishResult(intent);
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                // The failure code itself is passed to ToastUtils to show.
                ToastUtils.showToast(context, code);
            }
        });
    }
}
