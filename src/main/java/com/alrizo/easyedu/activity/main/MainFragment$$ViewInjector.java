/*
 * Binds the main screen's views to a MainFragment. inject looks up every required view id in the
 * given source, casts it to the type of the matching field and stores it on the target. For the
 * clickable ids it also attaches a listener that forwards to the target's single onClick(View).
 * reset later clears the same fields, so the fragment stops holding views that have gone away.
 */
package com.alrizo.easyedu.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

/**
 * Typed on T so the same binding serves MainFragment and any subclass of it. The fields and the
 * onClick method it touches must stay visible within this package, because they are assigned and
 * called directly.
 */
public class MainFragment$$ViewInjector<T extends com.alrizo.easyedu.activity.main.MainFragment> implements ButterKnife.Injector<T> {
    /**
     * Runs the lookups in a fixed sequence. An id missing from source makes findRequiredView fail,
     * so one absent view stops the binding and leaves every later field unset. target is final
     * because each anonymous listener below captures it.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it holds only the view just found, which the following castView
        // and setOnClickListener act on.
        View view;
        // The third argument only names what was being bound, for the error raised when the id is
        // missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.top_layout_rl, "field 'mTopLayoutRl'");
        target.mTopLayoutRl = finder.castView(view, R.id.top_layout_rl, "field 'mTopLayoutRl'");
        // The description names both bindings because this view is stored in a field and also
        // wired to onClick. The field is assigned first, and the listener is then set on the same
        // view object.
        view = finder.findRequiredView(source, R.id.avatar_iv, "field 'mAvatarIv' and method 'onClick'");
        target.mAvatarIv = finder.castView(view, R.id.avatar_iv, "field 'mAvatarIv'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // re-enable post, so a quick double tap reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        // Passes the clicked view itself, so onClick can branch on its id; every
                        // listener here does the same.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.sex_iv, "field 'mSexIv'");
        target.mSexIv = finder.castView(view, R.id.sex_iv, "field 'mSexIv'");
        view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
        target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
        view = finder.findRequiredView(source, R.id.class_red_iv, "field 'mClassRedIv'");
        target.mClassRedIv = finder.castView(view, R.id.class_red_iv, "field 'mClassRedIv'");
        view = finder.findRequiredView(source, R.id.teacher_red_iv, "field 'mTeacherRedIv'");
        target.mTeacherRedIv = finder.castView(view, R.id.teacher_red_iv, "field 'mTeacherRedIv'");
        view = finder.findRequiredView(source, R.id.teacher_circle_rl, "field 'mTeacherCircleRl'");
        target.mTeacherCircleRl = finder.castView(view, R.id.teacher_circle_rl, "field 'mTeacherCircleRl'");
        // The student circle view goes to stuCircleRl, which has no m prefix; the fragment's field
        // name must match this assignment exactly.
        view = finder.findRequiredView(source, R.id.student_circle_rl, "field 'stuCircleRl'");
        target.stuCircleRl = finder.castView(view, R.id.student_circle_rl, "field 'stuCircleRl'");
        view = finder.findRequiredView(source, R.id.school_msg_tv, "field 'mSchoolMsgTv'");
        target.mSchoolMsgTv = finder.castView(view, R.id.school_msg_tv, "field 'mSchoolMsgTv'");
        view = finder.findRequiredView(source, R.id.homework_msg_tv, "field 'mHomeworkMsgTv'");
        target.mHomeworkMsgTv = finder.castView(view, R.id.homework_msg_tv, "field 'mHomeworkMsgTv'");
        view = finder.findRequiredView(source, R.id.wj_msg_tv, "field 'mWjMsgTv'");
        target.mWjMsgTv = finder.castView(view, R.id.wj_msg_tv, "field 'mWjMsgTv'");
        view = finder.findRequiredView(source, R.id.safety_manage_msg_tv, "field 'mSafetyManageMsgTv'");
        target.mSafetyManageMsgTv = finder.castView(view, R.id.safety_manage_msg_tv, "field 'mSafetyManageMsgTv'");
        view = finder.findRequiredView(source, R.id.safety_warning_msg_tv, "field 'mSafetyWarningMsgTv'");
        target.mSafetyWarningMsgTv = finder.castView(view, R.id.safety_warning_msg_tv, "field 'mSafetyWarningMsgTv'");
        view = finder.findRequiredView(source, R.id.safety_education_msg_tv, "field 'mSafetyEducationMsgTv'");
        target.mSafetyEducationMsgTv = finder.castView(view, R.id.safety_education_msg_tv, "field 'mSafetyEducationMsgTv'");
        view = finder.findRequiredView(source, R.id.vacation_msg_tv, "field 'mVacationMsgTv'");
        target.mVacationMsgTv = finder.castView(view, R.id.vacation_msg_tv, "field 'mVacationMsgTv'");
        view = finder.findRequiredView(source, R.id.attendance_msg_tv, "field 'mAttendanceMsgTv'");
        target.mAttendanceMsgTv = finder.castView(view, R.id.attendance_msg_tv, "field 'mAttendanceMsgTv'");
        view = finder.findRequiredView(source, R.id.school_bus_msg_tv, "field 'mSchoolBusMsgTv'");
        target.mSchoolBusMsgTv = finder.castView(view, R.id.school_bus_msg_tv, "field 'mSchoolBusMsgTv'");
        // The child picker label is both stored, so its visibility can be switched by user type,
        // and clickable.
        view = finder.findRequiredView(source, R.id.select_kid_tv, "field 'selectKidTv' and method 'onClick'");
        target.selectKidTv = finder.castView(view, R.id.select_kid_tv, "field 'selectKidTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        // The circle container is stored so its visibility can follow the role rule, but it gets
        // no click listener.
        view = finder.findRequiredView(source, R.id.circle_layout, "field 'mCircleLayout'");
        target.mCircleLayout = finder.castView(view, R.id.circle_layout, "field 'mCircleLayout'");
        view = finder.findRequiredView(source, R.id.homework_rl, "field 'mHomeWorkRl' and method 'onClick'");
        target.mHomeWorkRl = finder.castView(view, R.id.homework_rl, "field 'mHomeWorkRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.wj_rl, "field 'mWjRl' and method 'onClick'");
        target.mWjRl = finder.castView(view, R.id.wj_rl, "field 'mWjRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        // Each row from here through school_bus_rl is both stored and clickable. The fragment
        // switches the rows' visibility by role and opens a screen for each click.
        view = finder.findRequiredView(source, R.id.vacation_rl, "field 'mVacationRl' and method 'onClick'");
        target.mVacationRl = finder.castView(view, R.id.vacation_rl, "field 'mVacationRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.attendance_rl, "field 'mAttendanceRl' and method 'onClick'");
        target.mAttendanceRl = finder.castView(view, R.id.attendance_rl, "field 'mAttendanceRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.school_bus_rl, "field 'mSchoolBusRl' and method 'onClick'");
        target.mSchoolBusRl = finder.castView(view, R.id.school_bus_rl, "field 'mSchoolBusRl'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        // This is the last view that is both stored and clickable; the ids after it are bound for
        // clicks only.
        view = finder.findRequiredView(source, R.id.point, "field 'point' and method 'onClick'");
        target.point = finder.castView(view, R.id.point, "field 'point'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        // Bound for the click only: the view is looked up, gets its listener and is then dropped.
        // The fragment has no field for it, and reset has nothing to clear.
        view = finder.findRequiredView(source, R.id.class_circle_btn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.teacher_circle_btn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edu_more_ll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.school_msg_rl, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.safety_more_ll, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.safety_manage_rl, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.safety_warning_rl, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.safety_education_rl, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
            android.view.View p0
          ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls the same fields inject assigned, in the same order. The click-only views and the
     * listeners set on the stored views are left as they are.
     */
    @Override
    public void reset(T target) {
        target.mTopLayoutRl = null;
        target.mAvatarIv = null;
        target.mNameTv = null;
        target.mSexIv = null;
        target.mLocationTv = null;
        target.mClassRedIv = null;
        target.mTeacherRedIv = null;
        target.mTeacherCircleRl = null;
        target.stuCircleRl = null;
        target.mSchoolMsgTv = null;
        target.mHomeworkMsgTv = null;
        target.mWjMsgTv = null;
        target.mSafetyManageMsgTv = null;
        target.mSafetyWarningMsgTv = null;
        target.mSafetyEducationMsgTv = null;
        target.mVacationMsgTv = null;
        target.mAttendanceMsgTv = null;
        target.mSchoolBusMsgTv = null;
        target.selectKidTv = null;
        target.mCircleLayout = null;
        target.mHomeWorkRl = null;
        target.mWjRl = null;
        target.mVacationRl = null;
        target.mAttendanceRl = null;
        target.mSchoolBusRl = null;
        // point is the last stored field. Any field added to inject needs a matching line here, or
        // the fragment keeps holding that view.
        target.point = null;
    }
}
