/*
 * Acts as the entry screen and routes by stored state: first launch goes to the guide, a stored
 * login goes to the main screen, and anything else goes to login. init starts push and checks
 * first_in; on later launches it shows the splash image and reads has_login two seconds later. A
 * push payload handed in under the tuisong key is kept by onGetBundle and forwarded to
 * MainActivity. Back presses are ignored, so the routing always completes.
 */
package com.alrizo.easyedu.activity.auth;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.InjectView;

import com.igexin.sdk.PushManager;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.MainActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.TuiSongDto;

public class SplashActivity extends BasicActivity {

    @InjectView(R.id.image)
    ImageView imageView;
    private TuiSongDto tuiSongDto;
    private AuthApi authApi = Http.http.createApi(AuthApi.class);


    private void startHandler() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // has_login is written by LoginActivity after a successful login; the default of
                // false sends new users to login.
                boolean hasLogin = Hawk.get("has_login", false);
                if (hasLogin) {
                  /* 判断是不是推送过来的*/
                    Bundle bundle = new Bundle();
                    if (tuiSongDto != null) {
                        bundle.putSerializable("tuisong", tuiSongDto);
                    }
                    // Restores the static user type and roles that LoginActivity saved, since
                    // MainActivity is started here without going through login.
                    AppConstants.type = Hawk.get("USER_TYPE");//设置APP角色类型
                    AppConstants.roleType = Hawk.get("USER_ROLE_TYPE");
                    startActivity(bundle, MainActivity.class);
                    // Registers the push client id again on each automatic login, as LoginActivity
                    // does after a manual one.
                    addPushRequest();
                } else {
                    startActivity(null, LoginActivity.class);
                }
                // Both paths finish, so pressing back on the next screen does not return here.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            tuiSongDto = (TuiSongDto) bundle.getSerializable("tuisong");
        }

    }

    @Override
    public int getViewId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        String phoneType = Build.MANUFACTURER;
        if (CheckUtil.checkEquels("huawei", phoneType)) {

        } else if (CheckUtil.checkEquels("HUAWEI", phoneType)) {

        }
        PushManager.getInstance().initialize(getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        boolean first_in = Hawk.get("first_in", true);

        if (first_in) {
            // The guide receives the same extras, and this screen closes at once without showing
            // the image or waiting.
            startActivity(bundle, GuideActivity.class);
            finish();
        } else {
            imageView.setImageResource(R.drawable.spash);
            startHandler();
        }
    }

    public void setBadgeNum(int num) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", getPackageName());
            bunlde.putString("class", getPackageName() + ".activity.auth.SplashActivity");
            bunlde.putInt("badgenumber", num);
            this.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty body swallows the back key, so the user cannot leave while the delayed routing is
     * pending.
     */
    @Override
    public void onBackPressed() {
    }

    private void addPushRequest() {
        // Sends an empty id when push is off; the result is ignored in both callbacks.
        String id = "";
        if (PushManager.getInstance().isPushTurnedOn(context)) {
            id = PushManager.getInstance().getClientid(context);
        }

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
