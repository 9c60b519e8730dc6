/*
 * Lists subjects fetched by CommonApi.listSubject and returns the tapped one to the caller as the
 * "subject" extra through finishResult. getAdapter creates the list and adapter, shows the loading
 * view and starts the first load; the base class's loadData also reloads through loadDatas. The
 * callback replaces the list on page 1, refreshes the adapter, dismisses the loading view and
 * reports the row count to onLoad.
 */
package com.alrizo.easyedu.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.alrizo.easyedu.activity.common.adapter.SubjectAdapter;
import com.alrizo.easyedu.api.CommonApi;
import com.alrizo.easyedu.dto.NameDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得科目
 */
public class SubjectActivity extends BasicListActivity {

    private List<NameDto> datas;
    private SubjectAdapter adapter;

    CommonApi commonApi = Http.http.createApi(CommonApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void loadData(int page) {
        // Always passes page 1, whatever page is asked for, so every load replaces the list.
        loadDatas(1);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // datas and adapter are created here, so loadDatas must not run before getAdapter; its
        // callback uses both.
        datas = new ArrayList<>();
        adapter = new SubjectAdapter(datas);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View itemView, int position) {
                Intent intent = new Intent();
                // Returns the chosen NameDto, which is Serializable, under "subject".
                intent.putExtra("subject", datas.get(position));
                finishResult(intent);
            }
        });
        loading.show();
        loadDatas(1);
        return adapter;
    }

    private void loadDatas(final int page) {
        commonApi.listSubject().enqueue(new CallBack<List<NameDto>>() {
            @Override
            public void sucess(List<NameDto> response) {
                // Clearing on page 1 makes a reload replace the rows instead of appending
                // duplicates.
                if (page == 1)
                    datas.clear();
                datas.addAll(response);
                adapter.notifyDataSetChanged();
                loading.dismiss();
                // onLoad gets the number of subjects received.
                onLoad(response.size());
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                // On failure, the loading view is closed and the error code is shown as a toast.
                ToastUtils.showToast(context, code);
            }
        });
    }
}
