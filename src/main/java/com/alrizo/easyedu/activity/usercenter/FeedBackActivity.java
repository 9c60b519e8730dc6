/*
 * Feedback screen. FeedBackActivity$$ViewInjector fills the three views, and init sets up the
 * toolbar and shows the submit button. A tap on that button runs onClick, which validates the text
 * and sends it with CommonApi.feedBack.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.CommonApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 意见反馈: a text box whose trimmed text is sent with feedBack; the screen closes once it is stored.
 */
public class FeedBackActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.content)
    EditText content;
    @InjectView(R.id.right_btn)
    Button rightBtn;

    private final CommonApi commonApi = Http.http.createApi(CommonApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        rightBtn.setText(R.string.feedback_submit);
        rightBtn.setVisibility(android.view.View.VISIBLE);
    }

    @OnClick(R.id.right_btn)
    public void onClick() {
        String value = content.getText().toString().trim();
        // Trimming first means text made only of spaces counts as empty, and nothing is sent.
        if (CheckUtil.isNull(value)) {
            showMessage("请输入反馈内容");
            return;
        }
        // The loading dialog is dismissed on either outcome. On failure the screen stays open with
        // the text kept, so it can be sent again.
        loading.show();
        commonApi.feedBack(value).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage("感谢您的反馈");
                finish();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
