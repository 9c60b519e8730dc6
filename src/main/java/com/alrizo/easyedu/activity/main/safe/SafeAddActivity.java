/*
 * Form screen that posts a new safety item. Which server call it uses depends on the "from" value
 * in the launch bundle. The shared form fields and the flow between checkParams and submitData
 * come from BasicAddActivity. Here the screen sets the field max, hides two controls and maps the
 * chosen range to utype. On success it closes; on failure it shows a toast for the error code.
 */
package com.alrizo.easyedu.activity.main.safe;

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
import com.alrizo.easyedu.dto.AddSafeDto;
import com.alrizo.easyedu.utils.ToastUtils;

public class SafeAddActivity extends BasicAddActivity {


    /**
     * 管理 警示 教育。
     */
    private int from;

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;

    /**
     * One AuthApi instance, made through the shared Http client, is used for all three add calls.
     */
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle, from stays 0, so the education call is used, and the toolbar title is
        // not set.
        if (bundle != null) {
            from = bundle.getInt("from");
            setToolbar(titleToolbar, bundle.getString("title"));
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_safe_add;
    }


    @Override
    protected void init() {

        // max is assigned before super.init() runs, so the base setup already sees 9.
        max = 9;
        super.init();
        // Hides overTimeLayout and smile, which this screen does not use.
        overTimeLayout.setVisibility(View.GONE);
        smile.setVisibility(View.GONE);
    }


    @Override
    protected void submitData(String content) {
        // The loading dialog is dismissed in the success and failure callbacks of whichever call
        // is made below.
        loading.show();
        // 发送的时间
        long time = 0;
        // An empty time field sends 0; otherwise the text is parsed in the form yyyy-MM-dd HH:mm.
        if (!CheckUtil.isNull(timeSend.getText().toString())) {
            time = DateUtil.parseToDateLong(timeSend.getText().toString(), "yyyy-MM-dd HH:mm");
        }
        // Choice 0 maps to utype 1 and choice 1 to utype 0; any other position also sends 0.
        int utype = 0;
        if (myChoosePosition == 0) {
            utype = 1;
        } else if (myChoosePosition == 1) {
            utype = 0;
        }

        // from 1 uses addSafeManage, from 2 uses addSafeWarning, and any other value uses
        // addSafeEducation. addSafeManage takes the title first, while the other two take it
        // third, after storageType and setType.
        if (from == 1) {

            authApi.addSafeManage(
                    msgTitle.getText().toString().trim(),
                    storageType,
                    setType,
                    this.content.getText().toString(),
                    content,
                    time,
                    endName.getText().toString(),
                    selectMng,
                    "",
                    utype).enqueue(new CallBack<AddSafeDto>() {
                // On success the dialog is closed, a message is shown and the screen is finished.
                @Override
                public void sucess(AddSafeDto response) {

                    loading.dismiss();
                    showMessage("成功");
                    finish();

                }

                // On failure the screen stays open so the user can resubmit.
                @Override
                public void fail(int code) {

                    ToastUtils.showToast(context, code);
                    loading.dismiss();

                }
            });


        } else if (from == 2) {

            authApi.addSafeWarning(
                    storageType,
                    setType,
                    msgTitle.getText().toString().trim(),
                    this.content.getText().toString(),
                    content,
                    time,
                    endName.getText().toString(),
                    selectMng,
                    "",
                    utype).enqueue(new CallBack<AddSafeDto>() {
                @Override
                public void sucess(AddSafeDto response) {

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


        } else {

            authApi.addSafeEducation(
                    storageType,
                    setType,
                    msgTitle.getText().toString().trim(),
                    this.content.getText().toString(),
                    content,
                    time,
                    endName.getText().toString(),
                    selectMng,
                    "",
                    utype).enqueue(new CallBack<AddSafeDto>() {
                @Override
                public void sucess(AddSafeDto response) {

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


    }

    @Override
    protected boolean checkParams() {
        // Checks run in order and stop at the first failure. The trimmed title must be 2 to 15
        // characters, so "a" fails and "ab" passes.
        String titleText = msgTitle.getText().toString().trim();
        if (CheckUtil.isNull(titleText) || titleText.length() < 2 || titleText.length() > 15) {
            showMessage("请输入标题2-15个字");
            return false;
        }
        // Fails when data holds exactly one entry and the content text is empty.
        if (data.size() == 1 && CheckUtil.isNull(content.getText().toString())) {
            showMessage("请输入内容，或者至少上传一张图片");
            return false;
        }
        if (CheckUtil.isNull(selectMng)) {
            showMessage("请选择发送范围");
            return false;
        }

        // The signature name (endName) must not be empty; after that all checks have passed.
        if (CheckUtil.isNull(endName.getText().toString())) {
            showMessage("请输入落款名");
            return false;
        }


        return true;
    }

}
