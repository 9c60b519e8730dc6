/*
 * Shows the safety-school screen. On every resume it asks the server how many items arrived since
 * lastUpdateTime and writes the three counts into the row badges. A tap on a row opens
 * SafeListActivity with a number saying which list to show.
 */
package com.alrizo.easyedu.activity.main;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.safe.SafeListActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NoticeCountDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 安全校园: the three safety lists with the count of what is new in each since the last visit (everything on the
 * first one). Every role sees them, as on the home tab.
 */
public class SafetySchoolActivity extends BasicActivity {

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Static, so every instance shares it and it outlives one screen; it starts at 0 and moves
     * forward only after a successful count request.
     */
    private static long lastUpdateTime;

    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    @InjectView(R.id.safety_manage_msg_tv)
    TextView mSafetyManageMsgTv;
    @InjectView(R.id.safety_warning_msg_tv)
    TextView mSafetyWarningMsgTv;
    @InjectView(R.id.safety_education_msg_tv)
    TextView mSafetyEducationMsgTv;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_safety_school;
    }

    @Override
    protected void init() {
        setToolbar(mTitleToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume, not init, refreshes the badges whenever the user comes back
        // from a list.
        authApi.noticeCount(lastUpdateTime).enqueue(new CallBack<NoticeCountDto>() {
            @Override
            public void sucess(NoticeCountDto response) {
                // The injector's reset nulls these fields; a response that arrives after that
                // returns here without touching the views or the timestamp.
                if (mSafetyManageMsgTv == null) return;
                // It is set only on success, so after a failed request the next resume asks again
                // from the earlier time.
                lastUpdateTime = System.currentTimeMillis();
                EducationManagerActivity.showCount(mSafetyManageMsgTv, response.getSMngCount());
                EducationManagerActivity.showCount(mSafetyWarningMsgTv, response.getSForCount());
                EducationManagerActivity.showCount(mSafetyEducationMsgTv, response.getSClassCount());
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * "from" picks the list: 1 management, 2 warning, 3 education.
     */
    @OnClick({R.id.safety_manage_rl, R.id.safety_warning_rl, R.id.safety_education_rl})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.safety_manage_rl:
                bundle.putInt("from", 1);
                break;
            case R.id.safety_warning_rl:
                bundle.putInt("from", 2);
                break;
            case R.id.safety_education_rl:
                bundle.putInt("from", 3);
                break;
        }
        startActivity(bundle, SafeListActivity.class);
    }
}
