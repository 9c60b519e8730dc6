/*
 * Paged homework list for one course. getAdapter creates datas and the WorkDetailAdapter and asks
 * for page 1 at once; loadData asks for later pages through the same getList. Teachers are served
 * by getTeacherHomeworkDetailList and everyone else by getUserHomeworkDetailList, both with 10
 * rows per page.
 */
package com.alrizo.easyedu.activity.main.work;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.alrizo.easyedu.activity.main.work.adater.WorkDetailAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一门课的作业：老师看自己布置的（带未读人数），家长看收到的（看过即已读）
 */
public class WorkDetailActivity extends BasicListActivity {
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    private int courseId;
    private List<HomeWorkListDto> datas;
    private WorkDetailAdapter adapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle, courseId stays 0 and is still sent.
            courseId = bundle.getInt("courseId");
        }
    }

    @Override
    public void loadData(int page) {
        getList(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        datas = new ArrayList<>();
        adapter = new WorkDetailAdapter(context, datas);
        // The request is asynchronous, so datas and adapter are both assigned before its callback
        // touches them.
        getList(1);
        return adapter;
    }

    public void getList(final int page) {
        CallBack<List<HomeWorkListDto>> callBack = new CallBack<List<HomeWorkListDto>>() {
            @Override
            public void sucess(List<HomeWorkListDto> response) {
                // Page 1 replaces the rows and later pages append. onLoad gets the count of new
                // rows, or -1 on failure.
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
        };
        if (AppConstants.type == UserType.TEACHER) {
            // Page, page size and course id are all sent as strings.
            authApi.getTeacherHomeworkDetailList(page + "", "10", courseId + "").enqueue(callBack);
        } else {
            authApi.getUserHomeworkDetailList(page + "", "10", courseId + "").enqueue(callBack);
        }
    }
}
