/*
 * Paged list of school notices, with an add action that opens MsgAddActivity. Like the detail
 * screen, init cancels system notifications for stored push entries of type 0 and saves the
 * remaining entries back to Hawk under tuisong. getAdapter builds the list, a divider and an item
 * click that passes the notice uid to NotifyDetailActivity, then starts the request for page 1.
 * onResume requests page 1 again each time the screen returns, and loadData fetches further pages.
 * All of these requests feed the shared datas list through getNotifyDto.
 */
package com.alrizo.easyedu.activity.main.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.widget.Divider;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.notify.adater.MessageAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NotifyDto;
import com.alrizo.easyedu.dto.TuiSongDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校通知
 */
public class SchoolMsgActivity extends BasicListActivity {
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    int type = -1;
    private List<NotifyDto> datas;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    private MessageAdapter adapter;
    private List<TuiSongDto> tuiSongDtos;
    @Override
    protected void onGetBundle(Bundle bundle) {
    }
    /**
     * Reloading page 1 on every resume picks up a notice sent from MsgAddActivity once that screen
     * finishes.
     */
    @Override
    public void onResume(){
        super.onResume();
        getNotifyDto(1);
    }
    @Override
    protected void init() {
        super.init();
        tuiSongDtos = Hawk.get("tuisong");
        setToolbar(titleToolbar);
        titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_add:
                        Bundle bundle = new Bundle();
                        startActivity(bundle, MsgAddActivity.class);
                        break;
                }
                // Returning false reports the click as not consumed, action_add included.
                return false;
            }
        });
        if(tuiSongDtos!=null){
            // Matching entries are collected first and removed after the loop, because removing
            // them inside the indexed loop would shift the remaining items and break the len
            // bound.
            List<TuiSongDto> temp=new ArrayList<TuiSongDto>();
            NotificationManager manger=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int len = tuiSongDtos.size();
            for (int i = 0; i < len; i++) {
                if(tuiSongDtos.get(i).getType()==0){
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    temp.add(tuiSongDtos.get(i));
                }
            }
            for(TuiSongDto tuiSongDto:temp){
                // remove(Object) drops the first element equal to tuiSongDto.
                tuiSongDtos.remove(tuiSongDto);
            }
            Hawk.put("tuisong",tuiSongDtos);
        }

    }

    @Override
    public void loadData(int page) {
        getNotifyDto(page);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        datas = new ArrayList<>();
        adapter = new MessageAdapter(datas);
        listView.addItemDecoration(new Divider(this));
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                // The uid is turned into a string and stored under UID, the key
                // NotifyDetailActivity reads.
                bundle.putString("UID", datas.get(position).getUid() + "");
                startActivity(bundle, NotifyDetailActivity.class);
            }
        });
        getNotifyDto(1);
        return adapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }


    public void getNotifyDto(final int page) {
        authApi.schoolNotify(page, 10)
                .enqueue(new CallBack<List<NotifyDto>>() {
                    @Override
                    public void sucess(List<NotifyDto> response) {
                        // Page 1 clears the list before adding, so a resume refresh replaces the
                        // items rather than duplicating them.
                        if (page == 1)
                            datas.clear();
                        datas.addAll(response);
                        adapter.notifyDataSetChanged();
                        onLoad(response.size());
                    }

                    @Override
                    public void fail(int code) {
                        // Only the failure path dismisses the loading dialog here.
                        loading.dismiss();
                        ToastUtils.showToast(context, code);
                        onLoad(-1);
                    }
                });
    }
}
