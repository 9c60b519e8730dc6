/*
 * Logs a teacher or parent in with phone and password, then signs into the chat service through
 * HxHelper before entering the main screen. login validates input and calls loginTeacher. On
 * success, loginHX runs. When the chat login also succeeds, it saves the session, user type, role
 * list and credentials to Hawk and to the static AppConstants and Http fields. It then starts
 * MainActivity and registers the push client id. The loading dialog stays up across both calls and
 * is dismissed in whichever callback ends the flow.
 */
package com.alrizo.easyedu.activity.auth;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.controller.HxHelper;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.utils.UnreadUtil;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.MainActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

public class LoginActivity extends BasicActivity {

    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.password_et)
    EditText mPasswordEt;
    @InjectView(R.id.title_toolbar)
    Toolbar mTitleToolbar;
    @InjectView(R.id.scrollview)
    ScrollView scrollview;
    @InjectView(R.id.ll)
    LinearLayout ll;

    private final AuthApi authApi = Http.http.createApi(AuthApi.class);
    /**
     * Created with the activity on the main thread, so the delayed scroll runs on the UI thread.
     */
    private Handler handler=new Handler();

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Resets all unread counters each time the login screen initializes.
        UnreadUtil.removeAllUnreadNum();
        setUnBackToolBar(mTitleToolbar, getString(R.string.login));
        // Prefills the fields with what loginHX saved at the last successful login, or empty
        // strings when nothing is stored.
        mPhoneEt.setText(Hawk.get("login_phone", ""));
        mPasswordEt.setText(Hawk.get("login_pass", ""));

        // The listener is never removed, so every layout pass schedules a scroll to a fixed offset
        // 100 ms later. ScrollView clamps scrollTo to its content, so a shorter content lands at
        // the bottom.
        ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout(){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.scrollTo(0,2048);
                    }
                },100);

            }


        });



    }

    @OnClick({R.id.login_btn, R.id.forget_password_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String phone = mPhoneEt.getText().toString().trim();
                String pwd = mPasswordEt.getText().toString().trim();
                login(phone, pwd);
                break;
            case R.id.forget_password_tv:
                startActivity(null, ForgetPasswordActivity.class);
                break;
        }
    }


    /**
     * 登录
     */
    private void login(final String phone, final String pwd) {

        // The phone is checked before the password, so only the first missing field's hint shows
        // and no request is sent.
        if (CheckUtil.isNull(phone)) {
            showMessage(getString(R.string.input_phone_number_hint));
            return;
        }

        if (CheckUtil.isNull(pwd)) {
            showMessage(getString(R.string.input_password_hint));
            return;
        }
        loading.show();
        authApi.loginTeacher(phone, pwd).enqueue(new CallBack<UserInfo>() {
            @Override
            public void sucess(final UserInfo response) {
              // The dialog stays shown here; loginHX dismisses it when the chat login answers.
              loginHX(response,phone,pwd);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
                loading.dismiss();

            }
        });
    }

    private void loginHX(final UserInfo response,final String phone,final String pwd){
        // The chat login uses the hid from the server response, and its result decides whether any
        // login state is stored at all.
        HxHelper.getInstance().login(response.hid, "123456", new HxHelper.CallBack() {

            @Override
            public void callBack(boolean state) {
                loading.dismiss();
                if (state) {
                    Hawk.put("has_login",true);
                    Hawk.put("USER",response);
                    Hawk.put("user_session", response.sessionId);
                    // Also set in memory, so requests made right after this carry the new session
                    // without reading Hawk again.
                    Http.user_session = response.sessionId;
                    // type 0 means teacher; any other value is treated as parent.
                    if (response.type == 0) {//教师
                        AppConstants.type = UserType.TEACHER;
                        Hawk.put("USER_TYPE", UserType.TEACHER);
                    } else {//家长
                        AppConstants.type = UserType.PARENT;
                        Hawk.put("USER_TYPE", UserType.PARENT);
                    }
                    // roleType is a comma-separated list of numeric codes. For example, "11,2"
                    // yields CITY_BOARD_OF_EDUCATION and then RoleType.values()[2]. Codes other
                    // than 11 and 10 index the enum by ordinal. An empty roleType gives the single
                    // role PARENT.
                    if (!CheckUtil.isNull(response.roleType)) {
                        String strs[] = response.roleType.split(",");
                        LogUtil.e("test", strs.length + "");
                        AppConstants.roleType = new AppConstants.RoleType[strs.length];
                        for (int i = 0; i < strs.length; i++) {
                            int t = StringUtil.toInt(strs[i]);
                            if (t == 11) {//市局
                                AppConstants.roleType[i] = AppConstants.RoleType.CITY_BOARD_OF_EDUCATION;
                            } else if (t == 10) {//区县局
                                AppConstants.roleType[i] = AppConstants.RoleType.DISTRICT_BOARD_OF_EDUCATION;
                            } else {
                                AppConstants.roleType[i] = AppConstants.RoleType.values()[t];
                            }
                        }
                    } else {
                        AppConstants.roleType = new AppConstants.RoleType[1];
                        AppConstants.roleType[0] = AppConstants.RoleType.PARENT;
                    }
                    // SplashActivity reads USER_TYPE and USER_ROLE_TYPE back into AppConstants on
                    // later launches when has_login is true, so these keys must match.
                    Hawk.put("USER_ROLE_TYPE", AppConstants.roleType);
                    Hawk.put("USER_ID", response.id);
                    Hawk.put("login_phone", phone);
                    Hawk.put("login_pass", pwd);
                    Hawk.put("type", response.type);
                    Hawk.put("hxname", response.hid);

                    startActivity(null, MainActivity.class);
                    // finish only marks the activity to close, so the push registration below
                    // still runs.
                    finish();    //发送推送id

                    addPushRequest();

                } else {
                    // On chat failure nothing is saved and the user stays on this screen.
                    showMessage("登录失败，请检查网络链接");
                }
            }

        });
    }


    private void addPushRequest() {
        // An empty id is sent when push is off, so the call is still made on every login.
        String id = "";
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            id = PushManager.getInstance().getClientid(context);
        }

        // The result is ignored in both callbacks.
        authApi.addPush(id, 3).enqueue(new CallBack<EmptyDto>() {
            @Override
            public void sucess(EmptyDto response) {
            }

            @Override
            public void fail(int code) {
            }
        });
    }
}
