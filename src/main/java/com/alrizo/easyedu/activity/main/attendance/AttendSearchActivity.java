/*
 * Searches attendance or school-bus records by student name for one day and shows them as one flat
 * list of titled sections. A search runs when the keyboard's search action is pressed or the list
 * is pulled down. The value of from picks which API is called, and both answers are turned into
 * the same row type, so one adapter and one datas list serve both. Each success rebuilds datas
 * from scratch before onLoad redraws, while a failure leaves the previous results in place.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.widget.Divider;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.attendance.adapter.SchoolBusSearchAdapters;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.AttendanceSearchDto;
import com.alrizo.easyedu.dto.SchoolBusSearchDto;
import com.alrizo.easyedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//教师端考勤/校车按学生姓名搜索 (from: 考勤 or 校车)
public class AttendSearchActivity extends BasicActivity {
    @InjectView(R.id.phone_et)
    EditText phoneEt;
    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.list)
    RecyclerView listView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refreshLayout;

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Handed to the adapter once and afterwards only cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    private final List<SchoolBusSearchDto.AmOnBusBean> datas = new ArrayList<>();
    private SchoolBusSearchAdapters adapter;
    /**
     * Both come from the bundle; with no bundle they stay null, and a null from takes the
     * attendance branch of search.
     */
    String from;
    String date;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            from = bundle.getString("from");
            date = bundle.getString("date");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_attend_search;
    }

    @Override
    protected void init() {
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new Divider(this));
        adapter = new SchoolBusSearchAdapters(datas);
        listView.setAdapter(adapter);
        // Only the pull-down direction is enabled; the pull-up callback below just stops the
        // spinner.
        refreshLayout.setDirection(RefreshLayoutDirection.TOP);
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                search();
            }

            @Override
            public void onPullUpToRefresh() {
                refreshLayout.setRefreshing(false);
            }
        });
        phoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed: it hides the keyboard and starts the search,
                // while any other action returns false so the field handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    search();
                    return true;
                }
                return false;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void search() {
        // An empty field is sent as an empty name.
        String stuName = phoneEt.getText().toString();
        if ("校车".equals(from)) {
            // The session is read from Hawk and turned into a string by concatenation; the chosen
            // date and the typed name go with it.
            authApi.searchSchoolBusRecord("" + Hawk.get("user_session"), date, stuName).enqueue(new CallBack<SchoolBusSearchDto>() {
                @Override
                public void sucess(SchoolBusSearchDto dto) {
                    // Clearing here, and not before the request, keeps the old results visible
                    // while the search runs and after it fails.
                    datas.clear();
                    addSection("上午已上车", dto.getMmOnBus());
                    addSection("下午已上车", dto.getAmOnBus());
                    addSection("上午未上车", dto.getMmNoOnBus());
                    addSection("下午未上车", dto.getAmNoOnBus());
                    onLoad();
                }

                @Override
                public void fail(int code) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.showToast(context, code);
                }
            });
        } else {
            authApi.searchAttendaceRecord("" + Hawk.get("user_session"), date, stuName).enqueue(new CallBack<AttendanceSearchDto>() {
                @Override
                public void sucess(AttendanceSearchDto dto) {
                    // toRows copies the attendance beans into school-bus rows, so both searches
                    // fill the same list.
                    datas.clear();
                    addSection("上午准时", toRows(dto.getMmOTimeList()));
                    addSection("下午准时", toRows(dto.getAmOTimeList()));
                    addSection("上午迟到", toRows(dto.getMmLateList()));
                    addSection("下午迟到", toRows(dto.getAmLateList()));
                    onLoad();
                }

                @Override
                public void fail(int code) {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }

    // A section is its header row (the title) and its entries; an empty section is left out
    private void addSection(String title, List<SchoolBusSearchDto.AmOnBusBean> rows) {
        // For example, two morning boarders and nothing else give datas = [header 上午已上车, row,
        // row]; a null or empty group adds no header.
        if (rows == null || rows.isEmpty()) {
            return;
        }
        // A header is a bean with only its title set.
        SchoolBusSearchDto.AmOnBusBean header = new SchoolBusSearchDto.AmOnBusBean();
        header.setTitle(title);
        datas.add(header);
        datas.addAll(rows);
    }

    /**
     * Copies the id, name, avatar, photo and action time of each attendance bean into a new row; a
     * null list gives an empty list, which addSection then skips.
     */
    private List<SchoolBusSearchDto.AmOnBusBean> toRows(List<AttendanceSearchDto.Bean> beans) {
        List<SchoolBusSearchDto.AmOnBusBean> rows = new ArrayList<>();
        if (beans != null) {
            for (AttendanceSearchDto.Bean bean : beans) {
                SchoolBusSearchDto.AmOnBusBean row = new SchoolBusSearchDto.AmOnBusBean();
                row.setStuid(bean.getStuid());
                row.setStudname(bean.getStudname());
                row.setAvatar(bean.getAvatar());
                row.setPhoto(bean.getPhoto());
                row.setActionTime(bean.getActionTime());
                rows.add(row);
            }
        }
        return rows;
    }

    private void onLoad() {
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // datas is empty only when every section was empty, since any non-empty section adds a
        // header and at least one row.
        if (datas.isEmpty()) {
            showMessage("没有该数据");
        }
    }
}
