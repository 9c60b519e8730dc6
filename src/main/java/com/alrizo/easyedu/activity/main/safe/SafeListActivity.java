/*
 * Shows one of three safety lists, chosen by the from value in the launch bundle. getAdapter
 * builds the list and adapter and fetches page 1. onResume and loadData fetch pages through the
 * same three request methods, and each result replaces or extends datas before the adapter is
 * notified. init sets the toolbar, sends its add and search items to other screens with the same
 * from value, and cancels stored push notices that match this list.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.app.NotificationManager;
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
import com.alrizo.easyedu.activity.main.safe.adater.SafeAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.SafeListDto;
import com.alrizo.easyedu.dto.TuiSongDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SafeListActivity extends BasicListActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    String title = "";
    private SafeAdapter adapter;
    private List<SafeListDto> datas;
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Selects the list: 1 manage, 2 early warning, 3 education. It stays -1 until a bundle is
     * read, and then loadData fetches nothing.
     */
    int from = -1;
    private List<TuiSongDto> tuiSongDtos;
    int type = -1;
    /**
     * Called with a page number, including 1 from onResume. It dispatches on from to the matching
     * request and does nothing for other values.
     */
    @Override
    public void loadData(int page) {
        if(from == 1){
            getSafeManageList(page);
        }else if(from == 2){
            getSafeEarlyWarningList(page);
        }else if(from == 3){
            getSafeEducationList(page);
        }

    }

    /**
     * Reads from with a default of 0 and picks the toolbar title. Any value other than 1 or 2,
     * including 0, gets the education title.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getInt("from", 0);
            if(from == 1){
                title = getResources().getString(R.string.safety_manage);
            }else if(from == 2){
                title = getResources().getString(R.string.safety_warning);
            }else{
                title = getResources().getString(R.string.safety_education);
            }
        }
    }

    /**
     * Refetches page 1 each time the screen comes back, so changes made on the add or detail
     * screens appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData(1);
    }

    @Override
    protected void init() {
        super.init();
        // Both values come from Hawk storage. init needs a stored USER entry, because its type
        // field is read without a null check.
        tuiSongDtos = Hawk.get("tuisong");
        UserInfo userInfo = Hawk.get("USER");
        type = userInfo.type;
        setToolbar(titleToolbar, title);
        // Add passes both from and title; search passes only from.
        titleToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_add:
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", from);
                        bundle.putString("title", title);
                        startActivity(bundle, SafeAddActivity.class);
                        break;
                    case R.id.action_search:
                        Bundle b = new Bundle();
                        b.putInt("from", from);
                        startActivity(b, SafeSearchActivity.class);
                        break;
                }
                return false;
            }
        });
        // Cancel the stored push notifications that belong to this list and drop them from storage
        if(tuiSongDtos != null) {
            NotificationManager manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Matches are gathered first and removed after the loop. Removing inside an index loop
            // with a cached len would skip entries and run past the end.
            List<TuiSongDto> temp = new ArrayList<>();
            for (int i = 0, len = tuiSongDtos.size(); i < len; i++) {
                // Push type 2 belongs to the manage list, 3 to warning and 4 to education. Because
                // && binds tighter than ||, each type/from pair is tested as a unit. Example: a
                // notice of type 3 on a screen opened with from 2 is cancelled and removed.
                if ((tuiSongDtos.get(i).getType() == 2 && from == 1) || tuiSongDtos.get(i).getType() == 3 && from == 2 || tuiSongDtos.get(i).getType() == 4 && from == 3) {
                    // The notice's target id is used as the notification id to cancel.
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    temp.add(tuiSongDtos.get(i));
                }
            }
            for (TuiSongDto tuiSongDto : temp) {
                tuiSongDtos.remove(tuiSongDto);
            }
            // Writes the shortened list back, so cleared notices are not cancelled again on the
            // next visit.
            Hawk.put("tuisong", tuiSongDtos);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_search_add, menu);
        return true;
    }

    /**
     * Creates datas and adapter before the first request, because the response callbacks write
     * into both.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        listView.addItemDecoration(new Divider(this));
        datas = new ArrayList<>();
        // Uses mode 0 here; the detail and search screens pass 1.
        adapter = new SafeAdapter(datas, 0);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", from);
                // The tapped row's id and this list's from value tell the detail screen what to
                // load.
                bundle.putLong("id", datas.get(position).getId());
                startActivity(bundle, SafeDetailActivity.class);
            }
        });
        if(from == 1){
            getSafeManageList(1);
        }else if(from == 2){
            getSafeEarlyWarningList(1);
        }else if(from == 3){
            getSafeEducationList(1);
        }
        return adapter;
    }

    /**
     * Requests 10 rows of the given page. Page 1 replaces datas and later pages append: with 10
     * rows shown, a page 2 of 4 rows leaves 14. onLoad gets the row count, or -1 after a toast of
     * the error code.
     */
    public void getSafeEducationList(final int page){
        authApi.safeEducationList(page,10).enqueue(new CallBack<List<SafeListDto>>(){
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
     * Same flow as getSafeEducationList, against the manage endpoint.
     */
    public void getSafeManageList(final int page){
        authApi.safeManageList(page,10).enqueue(new CallBack<List<SafeListDto>>(){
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
     * Same flow again, against the early warning endpoint.
     */
    public void getSafeEarlyWarningList(final int page){
        authApi.safeEarlyWarningList(page,10).enqueue(new CallBack<List<SafeListDto>>(){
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
