/*
 * Drives the home screen. It sizes the header to the status bar, fills the profile area from a
 * personal-data request, shows badge counts from a notice-count request and opens a feature screen
 * for each tapped item. init reads the stored user, starts both requests and hides the five
 * feature rows and the circle area for board-of-education roles. onResume repeats the notice
 * request, and also the profile request unless AppConstants.UPDATE_MAIN_FRAME was cleared. State
 * is shared through the Hawk store and static AppConstants fields; choosing a child writes the
 * child's id back into the stored user.
 */
package com.alrizo.easyedu.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.http.CallBack;
import com.library.http.Http;
import com.library.utils.AppConstants;
import com.library.utils.Dp2PxUtil;
import com.library.utils.UserType;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.orhanobut.hawk.Hawk;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.contacts.CircleInfoActivity;
import com.alrizo.easyedu.activity.main.ask.AddAskActivity;
import com.alrizo.easyedu.activity.main.ask.AskListActivity;
import com.alrizo.easyedu.activity.main.attendance.AttendListActivity;
import com.alrizo.easyedu.activity.main.common.SelectChildActivity;
import com.alrizo.easyedu.activity.main.notify.SchoolMsgActivity;
import com.alrizo.easyedu.activity.main.quest.QuestListActivity;
import com.alrizo.easyedu.activity.main.safe.SafeListActivity;
import com.alrizo.easyedu.activity.main.work.WorkListActivity;
import com.alrizo.easyedu.activity.usercenter.PointActivity;
import com.alrizo.easyedu.activity.usercenter.UserInfoActivity;
import com.alrizo.easyedu.api.AuthApi;
import com.alrizo.easyedu.dto.ChildDto;
import com.alrizo.easyedu.dto.NoticeCountDto;
import com.alrizo.easyedu.dto.StudentInfoDto;
import com.alrizo.easyedu.dto.UserCenter;
import com.alrizo.easyedu.dto.UserInfo;
import com.alrizo.easyedu.utils.ToastUtils;

/**
 * context, startActivity, startForResult, getFillStatusBar and getStatusBarHeight are not declared
 * here and come from BasicFragment.
 */
public class MainFragment extends BasicFragment {

    /**
     * Created once per fragment instance, at construction; both requests below go through this one
     * client.
     */
    private final AuthApi authApi = Http.http.createApi(AuthApi.class);

    /**
     * Filled in by the view injector when the layout is bound and null before that. This is why
     * the callbacks below check some of these fields before use.
     */
    @InjectView(R.id.top_layout_rl)
    RelativeLayout mTopLayoutRl;

    @InjectView(R.id.avatar_iv)
    CircleImageView mAvatarIv;

    @InjectView(R.id.name_tv)
    TextView mNameTv;

    @InjectView(R.id.sex_iv)
    ImageView mSexIv;

    @InjectView(R.id.location_tv)
    TextView mLocationTv;

    @InjectView(R.id.class_red_iv)
    ImageView mClassRedIv;

    @InjectView(R.id.teacher_red_iv)
    ImageView mTeacherRedIv;

    @InjectView(R.id.teacher_circle_rl)
    RelativeLayout mTeacherCircleRl;

    @InjectView(R.id.student_circle_rl)
    RelativeLayout stuCircleRl;

    @InjectView(R.id.school_msg_tv)
    TextView mSchoolMsgTv;

    @InjectView(R.id.homework_msg_tv)
    TextView mHomeworkMsgTv;

    @InjectView(R.id.wj_msg_tv)
    TextView mWjMsgTv;

    @InjectView(R.id.safety_manage_msg_tv)
    TextView mSafetyManageMsgTv;

    @InjectView(R.id.safety_warning_msg_tv)
    TextView mSafetyWarningMsgTv;

    @InjectView(R.id.safety_education_msg_tv)
    TextView mSafetyEducationMsgTv;

    @InjectView(R.id.vacation_msg_tv)
    TextView mVacationMsgTv;

    @InjectView(R.id.attendance_msg_tv)
    TextView mAttendanceMsgTv;

    @InjectView(R.id.school_bus_msg_tv)
    TextView mSchoolBusMsgTv;

    @InjectView(R.id.select_kid_tv)
    TextView selectKidTv;

    @InjectView(R.id.circle_layout)
    LinearLayout mCircleLayout;

    @InjectView(R.id.homework_rl)
    RelativeLayout mHomeWorkRl;
    @InjectView(R.id.wj_rl)
    RelativeLayout mWjRl;
    @InjectView(R.id.vacation_rl)
    RelativeLayout mVacationRl;
    @InjectView(R.id.attendance_rl)
    RelativeLayout mAttendanceRl;
    @InjectView(R.id.school_bus_rl)
    RelativeLayout mSchoolBusRl;

    @InjectView(R.id.point)
    TextView point;

    /**
     * Read from Hawk in init, where only its type is used. onActivityResult loads and saves its
     * own copy of the stored user instead.
     */
    UserInfo userInfo;
    /**
     * Request code that ties the child picker started from select_kid_tv to the result handled in
     * onActivityResult.
     */
    private final int SELECT_CHILD = 1002;
    StudentInfoDto studentInfoDto;
    /**
     * User type copied from the stored user in init, and -1 until then. getUserDetail shows the
     * child picker only when it is 1.
     */
    int type = -1;

    @Override
    protected int getViewId() {
        return R.layout.fragment_main;
    }

    /**
     * Latest point balance from the profile response, passed on to PointActivity; it stays 0 until
     * a profile request succeeds.
     */
    int points = 0;

    @Override
    protected void init() {
        // The points label is made visible first; its text is filled in later by initView.
        point.setVisibility(View.VISIBLE);
        // Requires a USER entry in Hawk, since its type is read on the next line.
        userInfo = Hawk.get("USER");
        type = userInfo.type;
        // The header is 159.75 dp in both cases. When the screen draws under the status bar, the
        // layout keeps that height and pads its top by the bar height so its content clears the
        // bar; otherwise the bar height is subtracted. With a 60 px bar, the header is either full
        // height with 60 px top padding, or 60 px shorter with none.
        if (getFillStatusBar()) {
            mTopLayoutRl.getLayoutParams().height = Dp2PxUtil.dip2px(context, 159.75f);
            mTopLayoutRl.setPadding(0, getStatusBarHeight(), 0, 0);
        } else {
            mTopLayoutRl.getLayoutParams().height = Dp2PxUtil.dip2px(context, 159.75f) - getStatusBarHeight();
        }


        // Both requests are asynchronous. initRoleView runs before either one answers, because it
        // depends only on the stored roles.
        getNoticeCount();
        getUserDetail();

        initRoleView();

    }

    /**
     * 控制部分功能模块是否能够看见
     * <p>
     * 初始化视图
     */
    private void initRoleView() {
        // The five feature rows share one rule: each is shown, or made INVISIBLE so it keeps its
        // space, depending on isCanSee.
        RelativeLayout[] relativeLayouts = {
                mHomeWorkRl//作业
                , mWjRl//问卷待答
                , mVacationRl//请假
                , mAttendanceRl//考勤记录
                , mSchoolBusRl//校车常用卡记录
        };

        for (RelativeLayout item : relativeLayouts) {
            // A null row ends the method at once, so the rows after it and the circle layout keep
            // whatever visibility they had.
            if (item == null) return;
            // isCanSee is evaluated again for each row, but it reads only the cached roles, so
            // every row gets the same answer.
            if (isCanSee()) {
                item.setVisibility(View.VISIBLE);
            } else {
                item.setVisibility(View.INVISIBLE);
            }
        }

        // The circle area follows the same role rule as the rows.
        if (mCircleLayout != null) {
            if (isCanSee()) {
                mCircleLayout.setVisibility(View.VISIBLE);
            } else {
                mCircleLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 判断身份模块
     */
    static boolean isCanSee() {
        // Loads the roles from Hawk only while the shared cache is empty; getUserDetail reloads
        // the cache on every call.
        if (AppConstants.roleType == null) {
            AppConstants.roleType = Hawk.get("USER_ROLE_TYPE");
        }
        // A single city or district board-of-education role hides the modules. Any other role
        // list, an empty one included, returns true; for example, roles {teacher, district board}
        // give false.
        for (int i = 0; i < AppConstants.roleType.length; i++) {
            if (AppConstants.roleType[i] == AppConstants.RoleType.CITY_BOARD_OF_EDUCATION || AppConstants.roleType[i] == AppConstants.RoleType.DISTRICT_BOARD_OF_EDUCATION) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge counts are requested on every resume, each time relative to the last
        // successful update.
        getNoticeCount();
        // Skipped once after init, which loaded it, and after a child was chosen, whose name then stays.
        if (AppConstants.UPDATE_MAIN_FRAME) getUserDetail();
        // Clearing the flag suppresses only the next resume's profile reload. It is set back to
        // true here so later resumes reload again.
        if (!AppConstants.UPDATE_MAIN_FRAME) {
            AppConstants.UPDATE_MAIN_FRAME = true;
        }
    }

    /**
     * Timestamp sent with each notice-count request. It starts at construction and moves forward
     * only when a request succeeds, so after a failure the next request asks from the same older
     * time.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    private void getNoticeCount() {
        // The answer may arrive after the views are unbound; setNoticeCountView checks for that
        // before touching them.
        authApi.noticeCount(lastUpdateTime).enqueue(new CallBack<NoticeCountDto>() {
            @Override
            public void sucess(NoticeCountDto response) {
                setNoticeCountView(response);
                lastUpdateTime = System.currentTimeMillis();
            }

            @Override
            public void fail(int code) {
                // A failed request leaves the badges as they were and only shows a toast for the
                // code.
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void setNoticeCountView(NoticeCountDto response) {
        // Null markers mean the views are not bound, so nothing is touched.
        if (mClassRedIv == null || mTeacherRedIv == null) return;
        // These are the eight badge labels; the vacation label is not among them and is never set
        // in this method.
        TextView[] textViews = {
                mSchoolMsgTv,
                mHomeworkMsgTv,
                mSafetyWarningMsgTv,
                mSafetyManageMsgTv,
                mSafetyEducationMsgTv,
                mAttendanceMsgTv,
                mSchoolBusMsgTv,
                mWjMsgTv
        };

        for (TextView textView : textViews) {
            // One null label stops the update before any count is applied.
            if (textView == null) return;
            textView.setVisibility(View.INVISIBLE);
        }

        // Both markers are hidden first. The teacher marker has no else branch below, so it stays
        // hidden when its count is 0 or less.
        mClassRedIv.setVisibility(View.INVISIBLE);
        mTeacherRedIv.setVisibility(View.INVISIBLE);
        if (response.getClassCircleCount() > 0) {
            mClassRedIv.setVisibility(View.VISIBLE);
        } else {
            mClassRedIv.setVisibility(View.INVISIBLE);
        }
        if (response.getTeaCircleCount() > 0) {
            mTeacherRedIv.setVisibility(View.VISIBLE);
        }
        //校内通知
        if (response.getNoticeCount() > 0) {
            // Every counter follows this pattern: above 0 the number is shown, above 99 it is
            // replaced by 99+, and 0 or less removes the label with GONE. A count of 150 is
            // written as 150 and then overwritten with 99+, while 99 stays 99.
            mSchoolMsgTv.setText("" + response.getNoticeCount());
            mSchoolMsgTv.setVisibility(View.VISIBLE);
            if (response.getNoticeCount() > 99) {
                mSchoolMsgTv.setText("99+");
            }
        } else {
            mSchoolMsgTv.setVisibility(View.GONE);
        }
        //作业
        if (response.getHomeworkCount() > 0) {
            mHomeworkMsgTv.setText("" + response.getHomeworkCount());
            mHomeworkMsgTv.setVisibility(View.VISIBLE);
            if (response.getHomeworkCount() > 99) {
                mHomeworkMsgTv.setText("99+");
            }
        } else {
            mHomeworkMsgTv.setVisibility(View.GONE);
        }
        //安全预警
        if (response.getSForCount() > 0) {
            mSafetyWarningMsgTv.setText("" + response.getSForCount());
            mSafetyWarningMsgTv.setVisibility(View.VISIBLE);
            if (response.getSForCount() > 99) {
                mSafetyWarningMsgTv.setText("99+");
            }
        } else {
            mSafetyWarningMsgTv.setVisibility(View.GONE);
        }
        //安全管理
        if (response.getSMngCount() > 0) {
            mSafetyManageMsgTv.setText("" + response.getSMngCount());
            mSafetyManageMsgTv.setVisibility(View.VISIBLE);
            if (response.getSMngCount() > 99) {
                mSafetyManageMsgTv.setText("99+");
            }
        } else {
            mSafetyManageMsgTv.setVisibility(View.GONE);
        }
        //安全教育
        if (response.getSClassCount() > 0) {
            mSafetyEducationMsgTv.setText("" + response.getSClassCount());
            mSafetyEducationMsgTv.setVisibility(View.VISIBLE);
            if (response.getSClassCount() > 99) {
                mSafetyEducationMsgTv.setText("99+");
            }
        } else {
            mSafetyEducationMsgTv.setVisibility(View.GONE);
        }
        //校车常用卡
        if (response.getSchoolCount() > 0) {
            mSchoolBusMsgTv.setText("" + response.getSchoolCount());
            mSchoolBusMsgTv.setVisibility(View.VISIBLE);
            if (response.getSchoolCount() > 99) {
                mSchoolBusMsgTv.setText("99+");
            }
        } else {
            mSchoolBusMsgTv.setVisibility(View.GONE);
        }
        //考勤管理
        if (response.getAttendaceCount() > 0) {
            mAttendanceMsgTv.setText("" + response.getAttendaceCount());
            mAttendanceMsgTv.setVisibility(View.VISIBLE);
            if (response.getAttendaceCount() > 99) {
                mAttendanceMsgTv.setText("99+");
            }
        } else {
            mAttendanceMsgTv.setVisibility(View.GONE);
        }
        //问卷
        if (response.getQueCount() > 0) {
            mWjMsgTv.setText("" + response.getQueCount());
            mWjMsgTv.setVisibility(View.VISIBLE);
            if (response.getQueCount() > 99) {
                mWjMsgTv.setText("99+");
            }
        } else {
            mWjMsgTv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.avatar_iv,
            R.id.class_circle_btn,
            R.id.teacher_circle_btn,
            R.id.edu_more_ll,
            R.id.school_msg_rl,
            R.id.safety_more_ll,
            R.id.safety_manage_rl,
            R.id.safety_warning_rl,
            R.id.safety_education_rl,
            R.id.homework_rl, R.id.wj_rl, R.id.vacation_rl, R.id.attendance_rl, R.id.school_bus_rl, R.id.point,
            R.id.select_kid_tv})
    public void onClick(View view) {
        // Branches on the clicked view's id; each id wired in the injector has a case here.
        switch (view.getId()) {
            case R.id.select_kid_tv:
                // Started for a result, so the chosen child comes back to onActivityResult under
                // SELECT_CHILD.
                startForResult(null, SELECT_CHILD, SelectChildActivity.class);
                break;
            case R.id.point:
                //我的积分
                Bundle pointBundle = new Bundle();
                // Passes the balance last loaded by getUserDetail, or 0 if no profile has arrived.
                pointBundle.putInt("point", points);
                startActivity(pointBundle, PointActivity.class);
                break;
            case R.id.avatar_iv:
                startActivity(null, UserInfoActivity.class);
                break;
            case R.id.class_circle_btn:
                Bundle bundle = new Bundle();
                // CircleInfoActivity serves both circles: type 1 opens the class circle and type 2
                // the teacher circle.
                bundle.putInt("type", 1);
                startActivity(bundle, CircleInfoActivity.class);
                break;
            case R.id.teacher_circle_btn:
                Bundle teacher = new Bundle();
                teacher.putInt("type", 2);
                startActivity(teacher, CircleInfoActivity.class);
                break;
            case R.id.edu_more_ll:
                //教务管理
                startActivity(null, EducationManagerActivity.class);
                break;
            case R.id.safety_more_ll:
                //安全校园
                startActivity(null, SafetySchoolActivity.class);
                break;
            case R.id.school_msg_rl:
                //校内通知
                startActivity(null, SchoolMsgActivity.class);
                break;
            case R.id.homework_rl:
                //作业
                startActivity(null, WorkListActivity.class);
                break;
            case R.id.wj_rl:
                //问卷
                startActivity(null, QuestListActivity.class);
                break;
            case R.id.safety_manage_rl:
                //安全管理
                Bundle managerBundle = new Bundle();
                // SafeListActivity serves all three safety rows, told apart by from: 1 for
                // management, 2 for warning, 3 for education.
                managerBundle.putInt("from", 1);
                startActivity(managerBundle, SafeListActivity.class);
                break;
            case R.id.safety_warning_rl:
                //安全预警
                Bundle warningBundle = new Bundle();
                warningBundle.putInt("from", 2);
                startActivity(warningBundle, SafeListActivity.class);
                break;
            case R.id.safety_education_rl:
                //安全教育
                Bundle educationBundle = new Bundle();
                educationBundle.putInt("from", 3);
                startActivity(educationBundle, SafeListActivity.class);
                break;
            case R.id.vacation_rl:
                //请假
                // A parent goes to the request form, which opens the list from its record button.
                if (AppConstants.type == UserType.PARENT) {
                    Bundle askBundle = new Bundle();
                    askBundle.putString("from", "MainFragment");
                    startActivity(askBundle, AddAskActivity.class);
                } else {
                    startActivity(null, AskListActivity.class);
                }
                break;
            case R.id.attendance_rl:
                //考勤记录
                Bundle attendanceBundle = new Bundle();
                // Attendance and school-bus records share AttendListActivity and differ only by
                // the fromWhere string.
                attendanceBundle.putString("fromWhere", "attendance");
                startActivity(attendanceBundle, AttendListActivity.class);
                break;
            case R.id.school_bus_rl:
                //校车常用卡
                Bundle schoolBusBundle = new Bundle();
                schoolBusBundle.putString("fromWhere", "schoolBus");
                startActivity(schoolBusBundle, AttendListActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the child picker is handled; any other result passes through
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_CHILD) {
                // Expects the picker to return the child under the child key. The child's id is
                // written into the stored user, so later reads of USER see the chosen child; this
                // fragment's own userInfo and type fields stay as they were.
                ChildDto dto = (ChildDto) data.getSerializableExtra("child");
                UserInfo userInfo = Hawk.get("USER");
                userInfo.stuId = dto.stuId;
                Hawk.put("USER", userInfo);
                // Only the name label changes here; the avatar, school and points keep their
                // profile values.
                mNameTv.setText(dto.stuName);
            }
        }
    }

    public void getUserDetail() {
        // Reset on every call before the request is sent: the teacher circle is shown and the
        // child picker is hidden, but for a parent (type 1).
        mTeacherCircleRl.setVisibility(View.VISIBLE);
        selectKidTv.setVisibility(View.GONE);
        if (type == 1) selectKidTv.setVisibility(View.VISIBLE);

        // The request is sent and the method carries on at once, so the student circle check below
        // does not wait for the answer.
        authApi.personalData(Hawk.get("user_session") + "").enqueue(new CallBack<UserCenter>() {
            @Override
            public void sucess(UserCenter response) {
                // On success the profile is cached in Hawk, both whole and as separate avatar and
                // name entries. After that, the point balance and the header views are refreshed
                // from it.
                Hawk.put("RESPONSE", response);
                Hawk.put("user_avatar", response.avatar);
                Hawk.put("user_name", response.name);
                points = response.points;
                initView(response);
            }

            @Override
            public void fail(int code) {
                // On failure the header keeps its previous values and only a toast with the code
                // is shown.
                ToastUtils.showToast(context, code);
            }
        });
        //学生圈
        AppConstants.roleType = Hawk.get("USER_ROLE_TYPE");
        boolean flag = false;
        // The student circle is shown when any role is class teacher, praepostor or teacher, and
        // removed with GONE otherwise. For example, a list holding only a district board role
        // hides it.
        for (int i = 0; i < AppConstants.roleType.length; i++) {
            if (AppConstants.roleType[i] == AppConstants.RoleType.CLASS_TEACHER
                    || AppConstants.roleType[i] == AppConstants.RoleType.PRAEPOSTOR
                    || AppConstants.roleType[i] == AppConstants.RoleType.TEACHER) {
                flag = true;
            }
        }
        if (flag) {
            stuCircleRl.setVisibility(View.VISIBLE);
        } else {
            stuCircleRl.setVisibility(View.GONE);
        }
    }

    private void initView(UserCenter bean) {
        // A null response changes nothing.
        if (bean == null) {
            return;
        }
        // A null mNameTv means the views are unbound, as when the answer arrives after they went
        // away.
        if (mNameTv == null) return;
        GlideUtil.loadPicture(bean.avatar, mAvatarIv, R.drawable.ease_default_avatar);
        mNameTv.setText(bean.name);
        mLocationTv.setText(bean.schoolName);

        // Three leading spaces, then the count and the suffix: 120 points become "   120积分".
        point.setText("   " + bean.points + "积分");
        // Only 0 selects the female image; any other value shows the male image.
        if (bean.sex == 0) {
            mSexIv.setImageResource(R.drawable.img_female);
        } else {
            mSexIv.setImageResource(R.drawable.img_male);
        }
    }
}
