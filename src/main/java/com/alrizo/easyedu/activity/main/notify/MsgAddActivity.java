/*
 * Screen for sending a school notice, built on the shared add-form base class. init hides the
 * title, deadline and smile controls and relabels the complete button. checkParams validates the
 * form, and submitData then posts it through AuthApi.addSchoolNotify. A loading dialog stays up
 * until the callback arrives, and the screen closes on success.
 */
package com.alrizo.easyedu.activity.main.notify;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;

import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.BasicAddActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.NotifyDto;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 发送学校通知
 */
public class MsgAddActivity extends BasicAddActivity {
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_safe_add;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        // Set before super.init() runs, so the value is already in place during the base setup.
        max = 9;
        super.init();
        msgTitle.setVisibility(View.GONE);
        completeBtn.setText(getString(R.string.send_out));
        overTimeLayout.setVisibility(View.GONE);
        smile.setVisibility(View.GONE);
    }

    @Override
    protected void submitData(String storageIds) {
        loading.show();
        // sendTime stays 0 when the time field is empty.
        long sendTime = 0;
        if (!CheckUtil.isNull(timeSend.getText().toString()))
            sendTime = DateUtil.parseToDateLong(timeSend.getText().toString(), "yyyy-MM-dd HH:mm");
        // Any chooser position other than 0 or 1 leaves utype at 0.
        int utype = 0;
        // 选择位置 0 对应 utype 1，位置 1 对应 utype 0
        if (myChoosePosition == 0) {
            utype = 1;
        } else if (myChoosePosition == 1) {
            utype = 0;
        }
        authApi.addSchoolNotify(storageType, setType, content.getText().toString(),
                storageIds, sendTime, endName.getText().toString(), selectMng, "", utype)
                .enqueue(new CallBack<NotifyDto>() {
                    @Override
                    public void sucess(NotifyDto response) {
                        loading.dismiss();
                        showMessage("成功");
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        // On failure the screen stays open with its input, so the user can send
                        // again.
                        ToastUtils.showToast(context, code);
                        loading.dismiss();
                    }
                });
    }

    @Override
    protected boolean checkParams() {
        boolean b = false;
        // Only the first failing check shows a message; for example, empty content with a single
        // data entry stops here even if the range and signature are also missing.
        if (data.size() == 1 && CheckUtil.isNull(content.getText().toString()))
            showMessage("请输入内容，或者至少上传一张图片");
        else if (CheckUtil.isNull(selectMng))
            showMessage("请选择发送范围");
        else if (CheckUtil.isNull(endName.getText().toString()))
            showMessage("请选择一个落款名");
        else
            b = true;
        return b;
    }

}
