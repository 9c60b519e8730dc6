/*
 * Shows the user centre tab. init sizes the header to the status bar, requests the teacher's name
 * and avatar, and shows the app-install row only for school admins and class teachers. The profile
 * request runs again on each onResume, so changes made elsewhere appear on return; its success
 * fills the views and caches the response in Hawk. Row clicks reach onClick, which opens the
 * matching screen.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.activity.WebViewActivity;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.api.UserApi;
import com.alrizo.easyedu.dto.UserCenter;

public class UserCenterFragment extends BasicFragment {

    @InjectView(R.id.top_layout_rl)
    RelativeLayout mTopLayoutRl;
    @InjectView(R.id.avatar_iv)
    CircleImageView mAvatarIv;
    @InjectView(R.id.name_tv)
    TextView mNameTv;
    @InjectView(R.id.app_install_info_ll)
    LinearLayout mAppInstallInfoLl;
    @InjectView(R.id.group_look_ll)
    LinearLayout mGroupLookLl;

    private final int REQUEST_IMAGE = 10;
    private final UserApi userApi = Http.http.createApi(UserApi.class);

    @Override
    protected int getViewId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void init() {
        initTopView();
        initNameAvatar();
        // isCanSee becomes true if any roleType entry is SCHOOL_ADMIN or CLASS_TEACHER; an empty
        // roleType leaves the row GONE. For a two-entry array whose second entry is CLASS_TEACHER,
        // the second iteration sets it and the row is VISIBLE.
        boolean isCanSee = false;
        for (int i = 0; i < AppConstants.roleType.length; i++) {
            if (AppConstants.roleType[i] == AppConstants.RoleType.SCHOOL_ADMIN || AppConstants.roleType[i] == AppConstants.RoleType.CLASS_TEACHER)
                isCanSee = true;
        }
        if (isCanSee)
            mAppInstallInfoLl.setVisibility(View.VISIBLE);
        else
            mAppInstallInfoLl.setVisibility(View.GONE);
    }

    /**
     * 头像 姓名
     */
    private void initNameAvatar() {
        // The session token is read from Hawk with an empty default, so the request is still sent
        // when none is stored; failures are ignored and the views keep what they showed.
        userApi.getTeatchInfo(Hawk.get("user_session", ""))
                .enqueue(new CallBack<UserCenter>() {
                    @Override
                    public void sucess(UserCenter response) {
                        displayData(response);
                        // Caches the whole response plus name and avatar under separate keys so
                        // they can be read from Hawk later without a new request.
                        Hawk.put("RESPONSE", response);
                        Hawk.put("user_name", response.name);
                        Hawk.put("user_avatar", response.avatar);
                    }

                    @Override
                    public void fail(int code) {

                    }
                });
    }

    private void displayData(UserCenter response) {
        // The response can arrive after the injector's reset has nulled these fields, so both
        // views are checked before use.
        if (response != null && mNameTv != null && mAvatarIv != null) {
            mNameTv.setText(response.name);
            GlideUtil.loadPicture(response.avatar, mAvatarIv, R.drawable.ease_default_avatar);
        }
    }


    private void initTopView() {
        // With a filled status bar the header keeps its full 225dp and pads its top by the bar
        // height; otherwise the bar height is subtracted. If 225dp is 450px and the bar 50px, that
        // gives 450px with 50px padding, or 400px with none.
        if (getFillStatusBar()) {
            mTopLayoutRl.getLayoutParams().height = Dp2PxUtil.dip2px(context, 225);
            mTopLayoutRl.setPadding(0, getStatusBarHeight(), 0, 0);//标题栏的上边距
        } else {
            mTopLayoutRl.getLayoutParams().height = Dp2PxUtil.dip2px(context, 225) - getStatusBarHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initNameAvatar();
    }

    @SuppressWarnings("ResourceType")
    @OnClick({R.id.top_layout_rl, R.id.my_collect_ll, R.id.sys_setting_ll
            , R.id.app_install_info_ll, R.id.group_look_ll, R.id.about_us_ll, R.id.feedback_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_layout_rl://个人信息
                startActivity(null, UserInfoActivity.class);
                break;
            case R.id.my_collect_ll://我的收藏
                startActivity(null, FavrateActivity.class);
                break;
            case R.id.sys_setting_ll://设置
                startActivity(null, SettingActivity.class);
                break;
            case R.id.app_install_info_ll://APP装机信息管理
                startActivity(null, AppInstallActivity.class);
                break;
            case R.id.group_look_ll://群信息
                startActivity(null, GroupShowActivity.class);
                break;
            case R.id.about_us_ll://关于我们
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.about_us));
                // The about page URL is Http.baseUrlImage followed by constant/about.jhtml, passed
                // with the title under the keys url and title.
                bundle.putString("url", Http.baseUrlImage + "constant/about.jhtml");
                startActivity(bundle, WebViewActivity.class);
                break;
            case R.id.feedback_ll://意见反馈
                startActivity(null, FeedBackActivity.class);
                break;
        }
    }
}
