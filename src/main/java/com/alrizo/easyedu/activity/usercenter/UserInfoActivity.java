/*
 * Shows the signed-in user's profile, opens edit or view screens from its rows, shows a QR code of
 * the user's hid, and signs the account out. init installs the toolbar and reads the cached USER
 * object. The profile is fetched through UserApi in init and again on every onResume. displayData
 * caches the profile in Hawk, keeps it in response and myPoints, and fills the bound views.
 * onClick dispatches by view id: most rows need a loaded response, edits come back through
 * onActivityResult keyed by request code, and exit runs a confirm dialog, a server logout and an
 * IM logout before clearing cached keys and opening LoginActivity.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.hyphenate.EMCallBack;
import com.library.activity.BasicActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.im.controller.HxHelper;
import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.MainActivity;
import com.alrizo.easyedu.activity.auth.LoginActivity;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.EmptyDto;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.QRCodeUtil;
import com.alrizo.easyedu.utils.ToastUtils;

public class UserInfoActivity extends BasicActivity {

    @InjectView(R.id.title_toolbar)
    Toolbar titleToolbar;
    @InjectView(R.id.tv_nick)
    TextView tvNick;
    @InjectView(R.id.nick_layout)
    RelativeLayout nickLayout;
    @InjectView(R.id.phone)
    TextView phone;
    @InjectView(R.id.phone_layout)
    RelativeLayout phoneLayout;
    @InjectView(R.id.post)
    TextView post;
    @InjectView(R.id.post_layout)
    LinearLayout postLayout;
    @InjectView(R.id.group)
    TextView group;
    @InjectView(R.id.group_layout)
    LinearLayout groupLayout;
    @InjectView(R.id.point)
    TextView point;
    @InjectView(R.id.point_layout)
    RelativeLayout pointLayout;
    @InjectView(R.id.note)
    TextView note;
    @InjectView(R.id.note_layout)
    RelativeLayout noteLayout;
    @InjectView(R.id.pass_layout)
    RelativeLayout passLayout;
    @InjectView(R.id.exit)
    TextView exit;
    @InjectView(R.id.avatar)
    CircleImageView avatar;
    @InjectView(R.id.point_container)
    LinearLayout pointContainer;
    @InjectView(R.id.iv_code)
    ImageView ivCode;
    @InjectView(R.id.rl_code)
    RelativeLayout rlCode;
    @InjectView(R.id.iv_big_code)
    ImageView ivBigCode;

    /**
     * Created on the first exit click and reused for every later one, so its listener is built
     * only once.
     */
    private AlertView alertView;    //确认弹出对话框

    /**
     * One API object per activity instance, taken from the shared Http.http client. It serves both
     * the profile fetch and the logout call.
     */
    private final UserApi userApi = Http.http.createApi(UserApi.class);
    /**
     * Read once from the Hawk key USER in init and not refreshed on resume. Its hid feeds both QR
     * codes, and when it is null both QR paths are skipped.
     */
    UserInfo userInfo;

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_info;
    }

    /**
     * Holds the last profile the server returned. It is null until the first successful load, and
     * while it is null the nick, phone, note, post and group rows do nothing.
     */
    UserCenter response;

    @Override
    protected void init() {
        setToolbar(titleToolbar);
        userInfo = Hawk.get("USER");
        loadTeacherInfo();
    }

    /**
     * Reloads the profile each time the screen comes back to the front, so values changed on other
     * screens are shown again from the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadTeacherInfo();
    }

    /**
     * Stays -1 until a profile arrives. Tapping the points row before then passes -1 to
     * PointActivity.
     */
    int myPoints = -1;

    @OnClick({R.id.exit, R.id.nick_layout, R.id.phone_layout, R.id.note_layout, R.id.post_layout, R.id.group_layout, R.id.point_layout, R.id.pass_layout, R.id.iv_code, R.id.avatar_layout})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {

            case R.id.iv_code:
                if (userInfo != null) {
                    // Toggles the large QR overlay. Each time it opens, a fresh square bitmap is
                    // drawn at 70% of the screen width; for example, a 1080 px wide screen gives
                    // (int)(1080 * 0.7f) = 756 px per side.
                    if (rlCode.getVisibility() == View.VISIBLE) {
                        rlCode.setVisibility(View.GONE);
                    } else {
                        rlCode.setVisibility(View.VISIBLE);
                        ivBigCode.setImageBitmap(QRCodeUtil.initQrCode((int) (Dp2PxUtil.getScreenWidth(context) * 0.7f), (int) (Dp2PxUtil.getScreenWidth(context) * 0.7f), userInfo.hid));
                    }
                }

                break;
            case R.id.note_layout:
                if (response != null) {
                    // The type tells EditInfoActivity which field it edits, and the request code
                    // repeats it. Request codes 1, 2 and 3 map back to nick, phone and note in
                    // onActivityResult.
                    bundle.putInt("type", 3);
                    bundle.putString("value", response.introduce);
                    startForResult(bundle, 3, EditInfoActivity.class);
                }
                break;
            case R.id.avatar_layout:
                // The avatar URL is read from Hawk, where displayData writes it, not from
                // response, so this row has no null check. Before any load it passes whatever Hawk
                // holds, possibly nothing.
                bundle.putString("avatar", Hawk.get("user_avatar"));
                startActivity(bundle, AvatarShowActivity.class);
                break;
            case R.id.nick_layout:
                if (response != null) {
                    bundle.putInt("type", 1);
                    bundle.putString("value", response.name);
                    startForResult(bundle, 1, EditInfoActivity.class);
                }

                break;
            case R.id.phone_layout:
                if (response != null) {
                    bundle.putInt("type", 2);
                    bundle.putString("value", response.mobile);
                    startForResult(bundle, 2, EditInfoActivity.class);
                }

                break;
            case R.id.post_layout:
                if (response != null) {
                    // Post and group open the read-only LookInfoActivity with types 5 and 4 and
                    // expect no result back.
                    bundle.putInt("type", 5);
                    bundle.putString("value", response.duty);
                    startActivity(bundle, LookInfoActivity.class);
                }

                break;
            case R.id.group_layout:
                if (response != null) {
                    bundle.putInt("type", 4);
                    bundle.putString("value", response.gradeClass);
                    startActivity(bundle, LookInfoActivity.class);
                }

                break;
            case R.id.point_layout:
                // A new Bundle replaces the one created above, and only the point value is passed.
                bundle = new Bundle();
                bundle.putInt("point", myPoints);
                startActivity(bundle, PointActivity.class);
                break;
            case R.id.pass_layout:
                startActivity(null, UpdatePassActivity.class);
                break;
            case R.id.exit:
                if (alertView == null) {
                    // The others array holds one entry, so position 0 is the confirm button. The
                    // listener returns for any other position.
                    alertView = new AlertView("提示", "您确认要退出当前账号吗？", "取消", new String[]{"确定"},
                            null, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position != 0) {
                                return;
                            } else {
                                // The loading indicator stays up across both logouts. It is
                                // dismissed in each branch below: IM success, IM error and server
                                // failure.
                                loading.show();
                            }
                            userApi.outLogin().enqueue(new CallBack<EmptyDto>() {
                                @Override
                                public void sucess(EmptyDto response) {
                                    //退出环信账号
                                    HxHelper.getInstance().logout(context, new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            // Clearing "has_login" marks the account as signed
                                            // out; the cached user and profile go with it.
                                            Hawk.remove("has_login");
                                            Hawk.remove("USER");
                                            Hawk.remove("RESPONSE");
                                            // MainActivity is finished through its static instance
                                            // so it is not left beneath the login screen.
                                            if (MainActivity.instance != null) {
                                                MainActivity.instance.finish();
                                            }
                                            startActivity(null, LoginActivity.class);
                                            loading.dismiss();
                                            finish();
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            // The IM error path clears the same three keys and
                                            // still opens LoginActivity, so a failed IM logout
                                            // never keeps the app signed in locally. Here finish
                                            // is called before the login screen starts, the
                                            // reverse of the success path.
                                            Hawk.remove("has_login");
                                            Hawk.remove("USER");
                                            Hawk.remove("RESPONSE");
                                            finish();
                                            if (MainActivity.instance != null) {
                                                MainActivity.instance.finish();
                                            }
                                            startActivity(null, LoginActivity.class);
                                            loading.dismiss();

                                        }

                                        @Override
                                        public void onProgress(int progress, String status) {

                                        }
                                    });

                                }

                                @Override
                                public void fail(int code) {
                                    // A failed server logout keeps every cached key and the
                                    // current screen, and only shows a toast with the code.
                                    loading.dismiss();
                                    ToastUtils.showToast(context, code);
                                }
                            });
                        }
                    });
                }
                alertView.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the large QR overlay if it is showing, so leaving the screen then
        // takes a second press.
        if (rlCode.getVisibility() == View.VISIBLE) {
            rlCode.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void displayData(UserCenter response) {
        // The Hawk writes and the response and myPoints updates happen before the tvNick check.
        // The cache is therefore refreshed even when the views have been cleared and nothing is
        // drawn.
        Hawk.put("RESPONSE", response);

        Hawk.put("user_name", response.name);
        Hawk.put("user_avatar", response.avatar);
        this.response = response;
        myPoints = response.points;
        if (tvNick == null) {
            return;
        }
        tvNick.setText(response.name);
        GlideUtil.loadPicture(response.avatar, avatar, R.drawable.ease_default_avatar);
        post.setText(response.duty);
        // Points are shown with the unit 分 appended, so 120 becomes 120分.
        point.setText(response.points + "分");
        group.setText(response.gradeClass);
        note.setText(response.introduce);
        phone.setText(response.mobile);
        if (userInfo != null) {
            // The small QR code is 30 dp square, converted to pixels, and encodes hid as a string,
            // the same content the large code shows.
            ivCode.setImageBitmap(QRCodeUtil.initQrCode(Dp2PxUtil.dip2px(context, 30), Dp2PxUtil.dip2px(context, 30), userInfo.hid + ""));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK updates a label. The returned value replaces the text but not response,
        // so the next loadTeacherInfo brings back whatever the server holds.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    tvNick.setText(data.getStringExtra("value"));
                    break;
                case 2:
                    phone.setText(data.getStringExtra("value"));
                    break;
                case 3:
                    note.setText(data.getStringExtra("value"));
                    break;
            }
        }

    }

    private void loadTeacherInfo() {
        // The session token comes from the Hawk key user_session, with an empty string when it is
        // absent. On failure the code is only shown as a toast, and the data already on screen
        // stays.
        userApi.getTeatchInfo(Hawk.get("user_session", "")).enqueue(new CallBack<UserCenter>() {
            @Override
            public void sucess(UserCenter response) {
                displayData(response);
                Hawk.put("RESPONSE", response);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
