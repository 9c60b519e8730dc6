/*
 * Shows the education module rows, each with a badge for items that are new since the last check.
 * Each onResume asks AuthApi.noticeCount for counts since lastUpdateTime. On success it records
 * the current time and sets the five badges through showCount. When MainFragment.isCanSee() is
 * false, every row except notices is made invisible. A row click goes through onClick, which picks
 * the target screen and, for some rows, fills a bundle.
 */
package com.alrizo.easyedu.activity.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.ask.AddAskActivity;
import com.alrizo.easyedu.activity.main.ask.AskListActivity;
import com.alrizo.easyedu.activity.main.attendance.AttendListActivity;
import com.alrizo.easyedu.activity.main.notify.SchoolMsgActivity;
import com.alrizo.easyedu.activity.main.quest.QuestListActivity;
import com.alrizo.easyedu.activity.main.work.WorkListActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NoticeCountDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 教务管理: the education modules with the count of what is new in each since the last visit (everything on the
 * first one). Board roles see only the notices, as on the home tab.
 */
public class EducationManagerActivity extends BasicActivity {

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Static, so the value lasts across instances within the process. It starts at 0, so the first
     * request counts everything. It is set when the response arrives, not when the request is
     * sent.
     */
    private static long lastUpdateTime;

    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    @InjectView(R.id.school_msg_tv)
    TextView mSchoolMsgTv;
    @InjectView(R.id.homework_msg_tv)
    TextView mHomeworkMsgTv;
    @InjectView(R.id.wj_msg_tv)
    TextView mWjMsgTv;
    @InjectView(R.id.attendance_msg_tv)
    TextView mAttendanceMsgTv;
    @InjectView(R.id.school_bus_msg_tv)
    TextView mSchoolBusMsgTv;
    @InjectView(R.id.homework_rl)
    RelativeLayout mHomeWorkRl;
    @InjectView(R.id.wj_rl)
    RelativeLayout mWjRl;
    @InjectView(R.id.vacation_rl)
    RelativeLayout mVacationRl;
    @InjectView(R.id.attendance_rl)
    RelativeLayout mAttendanceRl;
    @InjectView(R.id.school_bus_rl)
    RelativeLayout mSchoolBusRl;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_education_manager;
    }

    @Override
    protected void init() {
        setToolbar(mTitleToolbar);
        // These are all the rows except school_msg_rl. They use INVISIBLE rather than GONE, so the
        // layout keeps their space.
        RelativeLayout[] relativeLayouts = {mHomeWorkRl, mWjRl, mVacationRl, mAttendanceRl, mSchoolBusRl};
        for (RelativeLayout item : relativeLayouts) {
            item.setVisibility(MainFragment.isCanSee() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badges refresh after the user leaves a
        // module.
        authApi.noticeCount(lastUpdateTime).enqueue(new CallBack<NoticeCountDto>() {
            @Override
            public void sucess(NoticeCountDto response) {
                // mSchoolMsgTv is null once the injector's reset has run. A late response is then
                // dropped, and lastUpdateTime is left unchanged.
                if (mSchoolMsgTv == null) return;
                lastUpdateTime = System.currentTimeMillis();
                showCount(mSchoolMsgTv, response.getNoticeCount());
                showCount(mHomeworkMsgTv, response.getHomeworkCount());
                showCount(mWjMsgTv, response.getQueCount());
                showCount(mAttendanceMsgTv, response.getAttendaceCount());
                showCount(mSchoolBusMsgTv, response.getSchoolCount());
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * A badge as the home tab shows it: hidden at 0, capped at "99+".
     */
    static void showCount(TextView textView, int count) {
        // For example, 150 shows "99+", 5 shows "5", and 0 or less hides the badge.
        textView.setText(count > 99 ? "99+" : "" + count);
        textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.school_msg_rl, R.id.homework_rl, R.id.wj_rl, R.id.vacation_rl, R.id.attendance_rl,
            R.id.school_bus_rl})
    void onClick(View view) {
        // One bundle serves all cases. Only the cases that pass extras fill it; the others pass
        // null.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.school_msg_rl:
                startActivity(null, SchoolMsgActivity.class);
                break;
            case R.id.homework_rl:
                startActivity(null, WorkListActivity.class);
                break;
            case R.id.wj_rl:
                startActivity(null, QuestListActivity.class);
                break;
            case R.id.vacation_rl:
                // As on the home tab: a parent goes to the request form, which opens the list from its record button.
                if (AppConstants.type == UserType.PARENT) {
                    bundle.putString("from", "MainFragment");
                    startActivity(bundle, AddAskActivity.class);
                } else {
                    startActivity(null, AskListActivity.class);
                }
                break;
            case R.id.attendance_rl:
                // Attendance and school bus open the same list screen, told apart by the
                // "fromWhere" extra.
                bundle.putString("fromWhere", "attendance");
                startActivity(bundle, AttendListActivity.class);
                break;
            case R.id.school_bus_rl:
                bundle.putString("fromWhere", "schoolBus");
                startActivity(bundle, AttendListActivity.class);
                break;
        }
    }
}
