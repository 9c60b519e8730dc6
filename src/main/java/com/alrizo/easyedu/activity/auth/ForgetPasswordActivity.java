/*
 * Resets a teacher's password in two server calls. A tap on the get-code text asks the server to
 * send a code to the entered phone. A tap on complete then sends the phone, code and new password
 * together. Both taps arrive at onClick, which validates input first and calls the API only when
 * the needed fields are non-empty. A successful code request starts a shared 60-second timer that
 * locks the get-code text and shows the seconds left; onDestroy cancels it.
 */
package com.alrizo.easyedu.activity.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.CheckUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.utils.ToastUtils;

public class ForgetPasswordActivity extends BasicActivity {

    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.code_et)
    EditText mCodeEt;
    @InjectView(R.id.password_et)
    EditText mPasswordEt;
    @InjectView(R.id.get_code_tv)
    TextView mGetCodeTv;
    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    /**
     * Shared by both requests and created once per activity instance from the library's Http
     * holder.
     */
    private final AuthApi authApi= Http.http.createApi(AuthApi.class);

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init() {
        setToolbar(mTitleToolbar);
    }

    @OnClick({R.id.complete_btn, R.id.get_code_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_btn:
                String phone = mPhoneEt.getText().toString().trim();
                String code = mCodeEt.getText().toString().trim();
                String password = mPasswordEt.getText().toString().trim();
               // checkInputNull returns true when something is missing, after it has already shown
               // the matching hint, so the update only runs on false.
               if(!checkInputNull(phone,code,password)){
                   updatePass(phone,code,password);
               }
                break;
            case R.id.get_code_tv:
                if(checkPhone(mPhoneEt.getText().toString().trim())){
                    getCodeRequest();
                }
                break;
        }
    }

    /**
     * 提交请求
     */
    private void getCodeRequest() {
        String phone=mPhoneEt.getText().toString();
        // The loading dialog is shown before each request and dismissed in both the success and
        // fail callbacks.
        loading.show();
        authApi.getTeacherCode(phone).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the text enabled for an immediate retry.
                mCountDownTimer.start();
                loading.dismiss();
            }
            @Override
            public void fail(int code) {
                    loading.dismiss();
                    ToastUtils.showToast(context,code);
            }
        });
    }
    /**
     * Counts 60 s in 1 s steps. Each tick disables the get-code text and shows whole seconds left,
     * e.g. 45300 ms left shows "45s". onFinish restores the label and enables the text again.
     */
    private CountDownTimer mCountDownTimer=new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeTv.setEnabled(false);
            mGetCodeTv.setText(millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
            mGetCodeTv.setText(R.string.gain);
            mGetCodeTv.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the text view after the activity is gone.
        mCountDownTimer.cancel();
    }

    private boolean checkPhone(String phone){
        if(CheckUtil.isNull(phone)){
            showMessage(getString(R.string.input_phone_number_hint));
            return false;
        }
        return true;
    }
    /**
     * Returns true on the first empty field, checked in the order phone, code, password, so only
     * one hint appears per tap; false means all three are filled.
     */
    private boolean checkInputNull(String phone, String code, String password){
         if(checkPhone(phone)){
                 if(CheckUtil.isNull(code)){
                     showMessage(getString(R.string.input_code_hint));
                     return true;
                 }
                 if(CheckUtil.isNull(password)){
                         showMessage(getString(R.string.input_password_hint));
                         return true;
                 }
             }else    return true;
            return false;
        }
    private void   updatePass(String phone, String code, String password){
        loading.show();
        authApi.setPassWordTeacher(phone,code,password).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
                loading.dismiss();
                showMessage("修改成功");
                // On success the screen closes and returns to whatever started it.
                finish();
            }

            @Override
            public void fail(int code) {
                loading.dismiss();
                ToastUtils.showToast(context,code);
            }
        });



    }

}
