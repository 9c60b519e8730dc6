/*
 * Paged detail list for one school notice, identified by the UID string passed in the bundle. On
 * init it cancels each system notification whose stored push entry has type 0, then writes the
 * pruned list back to Hawk under tuisong. getAdapter creates the list and the adapter and starts
 * the request for page 1. Later pages arrive through loadData, and each response is merged into
 * the shared datas list before onLoad is given the number of items received.
 */
package com.alrizo.easyedu.activity.main.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.notify.adater.NotifyDetailAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NotifyDto;
import com.alrizo.easyedu.dto.TuiSongDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校通知详情
 */
public class NotifyDetailActivity extends BasicListActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    String uid;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    private List<NotifyDto> datas;
    NotifyDetailAdapter adapter;
    private List<TuiSongDto> tuiSongDtos;
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // uid stays null when no bundle is given.
            uid = bundle.getString("UID");
        }
    }

    @Override
    protected void init() {
        super.init();
        setToolbar(titleToolbar, "学校通知详情");
        tuiSongDtos=Hawk.get("tuisong");
        if(tuiSongDtos!=null){
            List<Integer> index=new ArrayList<Integer>();
            NotificationManager manger=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int len = tuiSongDtos.size();
            for (int i = 0; i < len; i++) {
                if(tuiSongDtos.get(i).getType()==0) {
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    index.add(i);
                }
            }
            // 从后往前按下标删除，避免下标偏移
            for (int j = index.size() - 1; j >= 0; j--) {
                // intValue() selects remove(int index) rather than remove(Object), which would
                // search for an Integer element instead.
                tuiSongDtos.remove(index.get(j).intValue());
            }
            // Saving the pruned list back keeps the stored entries in step with the notifications
            // just cancelled.
            Hawk.put("tuisong",tuiSongDtos);
        }
    }

    @Override
    public void loadData(int page) {
        getList(page);
    }

    @Override
    public boolean isAddItemDecoration() {
        return false;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        datas = new ArrayList<>();
        adapter = new NotifyDetailAdapter(context, datas);
        // The first request starts before the adapter is returned, and its callback uses the datas
        // and adapter fields assigned just above.
        getList(1);
        return adapter;
    }

    public void getList(final int page) {
        authApi.schoolNotifyDetail(page, 10, uid)
                .enqueue(new CallBack<List<NotifyDto>>() {
                    @Override
                    public void sucess(List<NotifyDto> response) {
                        // Page 1 replaces the list, and later pages append to it.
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
                        // -1 is passed to onLoad as the failure value instead of an item count.
                        onLoad(-1);
                    }
                });
    }

}
