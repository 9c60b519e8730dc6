/*
 * Lets a signed-in user change their password. getViewId supplies the layout, init attaches the
 * toolbar and makes this activity the complete button's listener, and a click runs validation
 * before a single asynchronous updatePass request. The loading dialog shown before the request is
 * dismissed in both callbacks, so either outcome closes it.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppManager;
import com.library.utils.CheckUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.auth.LoginActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;
import com.alrizo.easyedu.widget.PasswordEditText;

/**
 * Screen that sends the text of oldPasswordEt and passwordEt to userApi.updatePass. After success, every
 * activity tracked by AppManager is closed and LoginActivity is opened.
 */
public class UpdatePassActivity extends BasicActivity implements View.OnClickListener {
    /**
     * Created once per activity instance from the shared Http client and used only by
     * doUpdatePass.
     */
    UserApi userApi = Http.http.createApi(UserApi.class);
    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.phone_et)
    EditText oldPasswordEt;
    @InjectView(R.id.code_et)
    EditText repeatPasswordEt;
    @InjectView(R.id.password_et)
    PasswordEditText passwordEt;
    @InjectView(R.id.complete_btn)
    Button completeBtn;

    /**
     * No extras are read; the screen needs nothing from its caller.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_update_pass;
    }

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        completeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the complete button is registered with this listener, so any other id falls through
        // silently.
        switch (view.getId()) {
            case R.id.complete_btn:
                doUpdatePass();
                break;
        }
    }

    /**
     * Checks stop at the first failure, so only one message shows. The request is sent only when
     * oldPasswordEt and passwordEt are non-empty and passwordEt equals repeatPasswordEt.
     */
    private void doUpdatePass() {
        if (CheckUtil.isNull(oldPasswordEt.getText())) {
            showMessage("请输入旧密码");
        } else if (CheckUtil.isNull(passwordEt.getText())) {
            showMessage("请输入新密码");
        } else if (!CheckUtil.checkEquels(passwordEt.getText(), repeatPasswordEt.getText())) {
            // Reached only when the old and new fields are both filled but passwordEt's text
            // differs from repeatPasswordEt's.
            showMessage("旧密码前后不一致");
        } else {
            loading.show();
            userApi.updatePass(oldPasswordEt.getText().toString(), passwordEt.getText().toString())
                    .enqueue(new CallBack<EmptyDto>() {
                        @Override
                        public void sucess(EmptyDto response) {
                            loading.dismiss();
                            showMessage("密码修改成功");
                            // Closing every activity AppManager tracks before starting
                            // LoginActivity leaves login as the fresh entry point after the
                            // change.
                            AppManager.getAppManager().finishAllActivity();
                            startActivity(null, LoginActivity.class);
                        }

                        @Override
                        public void fail(int code) {
                            loading.dismiss();
                            // The numeric failure code is handed to ToastUtils as is; the fields
                            // keep their text so the user can retry.
                            ToastUtils.showToast(context, code);
                        }
                    });
        }
    }
}
