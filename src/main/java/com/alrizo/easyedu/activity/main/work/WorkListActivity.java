package com.alrizo.easyedu.activity.main.work;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.library.activity.BasicListActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.listener.OnItemListener;
import com.library.utils.AppConstants;
import com.library.widget.Divider;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.work.adater.WorkAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.alrizo.easyedu.dto.TuiSongDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 作业列表
 */
public class WorkListActivity extends BasicListActivity {

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    List<HomeWorkListDto> dtoList;
    WorkAdapter adapter;
    @InjectView(R.id.right_btn)
    Button rightBtn;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(1);
    }

    private List<TuiSongDto> tuiSongDtos;

    @Override
    protected void init() {
        super.init();
        tuiSongDtos = Hawk.get("tuisong");
        setToolbar(titleToolbar);

        //显示发布
        boolean isCanSee = false;
        for (int i = 0; i < AppConstants.roleType.length; i++) {
            if (AppConstants.roleType[i] == AppConstants.RoleType.TEACHER)
                isCanSee = true;
        }
        if (isCanSee) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setText(getResources().getString(R.string.submit_work));
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(null, WorkAddActivity.class);
                }
            });
        } else rightBtn.setVisibility(View.GONE);

        if (tuiSongDtos != null) {
            List<TuiSongDto> temp = new ArrayList<>();
            NotificationManager manger = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            for (int i = 0, len = tuiSongDtos.size(); i < len; i++) {
                if (tuiSongDtos.get(i).getType() == 1) {
                    manger.cancel(tuiSongDtos.get(i).getTargetId());
                    temp.add(tuiSongDtos.get(i));
                }
            }
            for (TuiSongDto tuiSongDto : temp) {
                tuiSongDtos.remove(tuiSongDto);
            }
            Hawk.put("tuisong", tuiSongDtos);
        }

    }


    @Override
    public void loadData(int page) {
        getTeacherHomeworkList(page);

    }

    /**
     * 设置列表适配器
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        listView.addItemDecoration(new Divider(this));
        dtoList = new ArrayList<>();
        getTeacherHomeworkList(1);
        adapter = new WorkAdapter(dtoList);
        adapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", dtoList.get(position).getCourseId());
                startActivity(bundle, WorkDetailActivity.class);
            }
        });
        return adapter;
    }

    public void getTeacherHomeworkList(final int page) {
        authApi.getTeacherHomeworkList(Hawk.get("user_session") + "").enqueue(new CallBack<List<HomeWorkListDto>>() {
            @Override
            public void sucess(List<HomeWorkListDto> response) {
                if (page == 1) {
                    dtoList.clear();
                }
                dtoList.addAll(response);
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
