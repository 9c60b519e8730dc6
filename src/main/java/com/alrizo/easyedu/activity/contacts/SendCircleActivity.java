/*
 * Posts a new circle entry with text and optional attachment ids through CircleApi, reusing the
 * add form from BasicAddActivity. onGetBundle fixes the target, sendType and classId. init hides
 * the unused form parts and shows a submit button. submitData sends the post, then sets two static
 * update flags and returns a result.
 */
package com.alrizo.easyedu.activity.contacts;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.BasicAddActivity;
import com.alrizo.easyedu.api.CircleApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 功能描述：发布动态
 */
public class SendCircleActivity extends BasicAddActivity {
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.bottom)
    LinearLayout bottom;

    private int sendType;//发送到
    private Long classId;//班级id
    private final CircleApi circleApi = Http.http.createApi(CircleApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        sendType = bundle.getInt("type");
        classId = bundle.getLong("classId");
        // getLong gives 0 for an absent classId; 0 is turned into null so the request receives
        // null instead of 0.
        if (classId == 0) classId = null;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_circle_add;
    }

    @Override
    protected void init() {
        // setToolbar runs before super.init(); msgTitle, record, rightBtn and content are fields
        // of BasicAddActivity.
        setToolbar(titleToolbar);
        super.init();
        msgTitle.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        record.setVisibility(View.GONE);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(getResources().getString(R.string.submit));
    }

    @Override
    protected void submitData(String ids) {
        String cont = content.getText() + "";
        // The post is refused only when there are no attachment ids and the text is empty; either
        // one alone is enough to send. A loading dialog left showing is closed first.
        if (ids == null && CheckUtil.isNull(cont)) {
            if (loading.isShowing()) loading.dismiss();
            showMessage("说点什么吧");
            return;
        }
        loading.show();
        circleApi.sendCircle(classId, storageType, ids, cont, sendType).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage("发布成功");
                // Static flags are set before the screen closes, for other code to read.
                AppConstants.UPDATE_CIRCLE = true;
                AppConstants.UPDATE_PERSON = true;
                finishResult();
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                // On failure the form stays open with its content, so the user can submit again.
                loading.dismiss();
            }
        });
    }
}
