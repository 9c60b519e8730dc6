/*
 * Shows a paged list of leave requests fetched from AuthApi, with a create button only for users
 * who hold the class-teacher role. The inherited list screen asks getAdapter for the adapter,
 * calls loadData for pages, and gets onLoad after each response. getTeacherAskList is the one
 * fetch path, and it fills listData, the list that the adapter renders.
 */
package com.alrizo.easyedu.activity.main.ask;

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
import com.alrizo.easyedu.activity.main.ask.adapter.AskAdapter;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.dto.ask.AskListDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AskListActivity extends BasicListActivity {
    @InjectView(R.id.right_btn)
    Button right;
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    int type = -1;
    List<AskListDto> listData;
    AskAdapter askAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is fetched again each time the screen resumes, so requests added elsewhere show
        // up; page 1 replaces the rows rather than appending to them.
        loadData(1);
    }


    @Override
    public void loadData(int page) {
        getTeacherAskList(page);
    }

    @Override
    protected void init() {
        super.init();
        boolean isCanSee = false;
        // The role array is cached in AppConstants and is read from Hawk storage only when it is
        // not set yet.
        if (AppConstants.roleType == null) {
            AppConstants.roleType = Hawk.get("USER_ROLE_TYPE");
        }
        // Only class teachers may create a new leave request
        for (int i = 0; i < AppConstants.roleType.length; i++) {
            if (AppConstants.roleType[i] == AppConstants.RoleType.CLASS_TEACHER) {
                isCanSee = true;
            }

        }
        if (isCanSee) {
            right.setVisibility(View.VISIBLE);
            right.setText(getString(R.string.newly_build));
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(null, AddAskActivity.class);
                }
            });
        }
        setToolbar(titleToolbar);

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // The list and the adapter are created together, so the click handler and the fetch
        // callback use the same list that the adapter renders.
        listData = new ArrayList<>();
        askAdapter = new AskAdapter(listData);
        listView.addItemDecoration(new Divider(this));
        askAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View v, int position) {
                Bundle bundle = new Bundle();
                // The tapped request goes to the detail screen as a Serializable under the key
                // "AskListDto".
                bundle.putSerializable("AskListDto", listData.get(position));
                startActivity(bundle, AskDetailActivity.class);
            }
        });
        getTeacherAskList(1);
        return askAdapter;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        final UserInfo userInfo = Hawk.get("USER");
        type = userInfo.type;
    }


    public void getTeacherAskList(final int page) {
        authApi.getTeacherLeaveList(page).enqueue(new CallBack<List<AskListDto>>() {
            @Override
            public void sucess(List<AskListDto> askListDtos) {
                // Page 1 clears the old rows first and later pages append: a first page of 10 rows
                // followed by a second page of 10 gives 20 rows.
                if (page == 1) {
                    listData.clear();
                }
                listData.addAll(askListDtos);
                askAdapter.notifyDataSetChanged();
                // The number of rows received, or -1 on failure, is passed to the inherited
                // onLoad.
                onLoad(askListDtos.size());
            }

            @Override
            public void fail(int errorCode) {
                ToastUtils.showToast(context,errorCode);
                onLoad(-1);
            }

        });
    }

}
