/*
 * Screen for sending a homework, built on BasicAddActivity, which supplies the shared form fields.
 * init hides msgTitle and relabels the complete button. checkParams validates the form, and
 * submitData receives the storage ids and posts everything with submitWork, closing the screen on
 * success.
 */
package com.alrizo.easyedu.activity.main.work;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.common.BasicAddActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * 布置作业：科目、班级（只有教师页）、内容和附件、完成时间
 */
public class WorkAddActivity extends BasicAddActivity {
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_safe_add;
    }

    @Override
    protected void init() {
        // The toolbar is set before the base init runs.
        setToolbar((Toolbar) findViewById(R.id.title_toolbar));
        super.init();
        msgTitle.setVisibility(View.GONE);
        completeBtn.setText(getString(R.string.send_out));
    }

    @Override
    protected void submitData(String storageIds) {
        loading.show();
        // An empty send-time field leaves sendTime at 0. Otherwise the text is parsed with the
        // pattern yyyy-MM-dd HH:mm, so the field must hold text in that form.
        long sendTime = 0;
        if (!CheckUtil.isNull(timeSend.getText().toString()))
            sendTime = DateUtil.parseToDateLong(timeSend.getText().toString(), "yyyy-MM-dd HH:mm");
        // 作业只从教师页选班级，uType 为 1
        authApi.submitWork(selectMng, content.getText().toString(), storageType, storageIds, nameDto.id, setType,
                sendTime, endName.getText().toString(), overTime.getText().toString(), 1)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void sucess(String response) {
                        loading.dismiss();
                        showMessage("成功");
                        finish();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                        loading.dismiss();
                    }
                });
    }

    @Override
    protected boolean checkParams() {
        boolean b = false;
        // Checks run in order and only the first failure is shown: subject, then content or
        // images, then send range, then signature. Content may be empty only when data holds more
        // than one entry. The end and over times are not checked here.
        if (nameDto == null)
            showMessage("请选择科目");
        else if (data.size() == 1 && CheckUtil.isNull(content.getText().toString()))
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
