/*
 * Connects EducationManagerActivity to its layout. inject looks up each required view by id and
 * casts it into the matching field of the target. It also gives the six clickable rows a
 * DebouncingOnClickListener that forwards to target.onClick. reset nulls every field that inject
 * set, which is the state the activity's count callback checks before touching views. The quoted
 * descriptions name the field or method each lookup serves and appear only in the error raised
 * when a view is missing.
 */
package com.alrizo.easyedu.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class EducationManagerActivity$$ViewInjector<T extends EducationManagerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so every field set
    // here is non-null once inject has completed.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mTitleToolbar'");
    target.mTitleToolbar = finder.castView(view, R.id.title_toolbar, "field 'mTitleToolbar'");
    view = finder.findRequiredView(source, R.id.school_msg_tv, "field 'mSchoolMsgTv'");
    target.mSchoolMsgTv = finder.castView(view, R.id.school_msg_tv, "field 'mSchoolMsgTv'");
    view = finder.findRequiredView(source, R.id.homework_msg_tv, "field 'mHomeworkMsgTv'");
    target.mHomeworkMsgTv = finder.castView(view, R.id.homework_msg_tv, "field 'mHomeworkMsgTv'");
    view = finder.findRequiredView(source, R.id.wj_msg_tv, "field 'mWjMsgTv'");
    target.mWjMsgTv = finder.castView(view, R.id.wj_msg_tv, "field 'mWjMsgTv'");
    view = finder.findRequiredView(source, R.id.attendance_msg_tv, "field 'mAttendanceMsgTv'");
    target.mAttendanceMsgTv = finder.castView(view, R.id.attendance_msg_tv, "field 'mAttendanceMsgTv'");
    view = finder.findRequiredView(source, R.id.school_bus_msg_tv, "field 'mSchoolBusMsgTv'");
    target.mSchoolBusMsgTv = finder.castView(view, R.id.school_bus_msg_tv, "field 'mSchoolBusMsgTv'");
    // The notices row gets a click handler but has no field.
    view = finder.findRequiredView(source, R.id.school_msg_rl, "method 'onClick'");
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.homework_rl, "field 'mHomeWorkRl' and method 'onClick'");
    target.mHomeWorkRl = finder.castView(view, R.id.homework_rl, "field 'mHomeWorkRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wj_rl, "field 'mWjRl' and method 'onClick'");
    target.mWjRl = finder.castView(view, R.id.wj_rl, "field 'mWjRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vacation_rl, "field 'mVacationRl' and method 'onClick'");
    target.mVacationRl = finder.castView(view, R.id.vacation_rl, "field 'mVacationRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attendance_rl, "field 'mAttendanceRl' and method 'onClick'");
    target.mAttendanceRl = finder.castView(view, R.id.attendance_rl, "field 'mAttendanceRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_bus_rl, "field 'mSchoolBusRl' and method 'onClick'");
    target.mSchoolBusRl = finder.castView(view, R.id.school_bus_rl, "field 'mSchoolBusRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.mTitleToolbar = null;
    target.mSchoolMsgTv = null;
    target.mHomeworkMsgTv = null;
    target.mWjMsgTv = null;
    target.mAttendanceMsgTv = null;
    target.mSchoolBusMsgTv = null;
    target.mHomeWorkRl = null;
    target.mWjRl = null;
    target.mVacationRl = null;
    target.mAttendanceRl = null;
    target.mSchoolBusRl = null;
  }
}
