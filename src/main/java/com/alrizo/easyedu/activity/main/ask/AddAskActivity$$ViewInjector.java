/*
 * Binds the add-leave-request screen's layout views to the activity's fields. It also wires four
 * of those views to the activity's shared click handler. inject runs once against an
 * AddAskActivity and its view source: each id is looked up, cast to the field's type and stored on
 * the target. The student row, the start and end time rows and the OK button also get listeners
 * that forward to target.onClick. reset clears every field it filled.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class AddAskActivity$$ViewInjector<T extends AddAskActivity> implements ButterKnife.Injector<T> {
  /**
   * Looks up each view in turn. A missing required id stops injection with the quoted field
   * description, so every id here must exist in the layout used.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string is only used in the error message when R.id.right_btn is absent or cannot be
    // cast.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.ask_student, "field 'askStudent'");
    target.askStudent = finder.castView(view, R.id.ask_student, "field 'askStudent'");
    // This description names both the field and the click method, so a failure here points at both
    // bindings.
    view = finder.findRequiredView(source, R.id.ask_student_layout, "field 'askStudentLayout' and method 'onClick'");
    target.askStudentLayout = finder.castView(view, R.id.ask_student_layout, "field 'askStudentLayout'");
    // The debouncing listener drops rapid repeat taps before calling doClick. A double tap on the
    // row therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All four listeners forward to the same target.onClick. That method tells the rows apart
        // by v.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
    target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onClick'");
    target.startTimeLayout = finder.castView(view, R.id.start_time_layout, "field 'startTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onClick'");
    target.endTimeLayout = finder.castView(view, R.id.end_time_layout, "field 'endTimeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_days_label, "field 'askDaysLabel'");
    target.askDaysLabel = finder.castView(view, R.id.ask_days_label, "field 'askDaysLabel'");
    view = finder.findRequiredView(source, R.id.ask_days, "field 'askDays'");
    target.askDays = finder.castView(view, R.id.ask_days, "field 'askDays'");
    view = finder.findRequiredView(source, R.id.ask_days_layout, "field 'askDaysLayout'");
    target.askDaysLayout = finder.castView(view, R.id.ask_days_layout, "field 'askDaysLayout'");
    view = finder.findRequiredView(source, R.id.ask_reason_label, "field 'askReasonLabel'");
    target.askReasonLabel = finder.castView(view, R.id.ask_reason_label, "field 'askReasonLabel'");
    view = finder.findRequiredView(source, R.id.ask_reason, "field 'askReason'");
    target.askReason = finder.castView(view, R.id.ask_reason, "field 'askReason'");
    view = finder.findRequiredView(source, R.id.ask_reason_layout, "field 'askReasonLayout'");
    target.askReasonLayout = finder.castView(view, R.id.ask_reason_layout, "field 'askReasonLayout'");
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClick'");
    target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields set in inject so the activity no longer holds references to
   * the released views. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.rightBtn = null;
    target.titleToolbar = null;
    target.askStudent = null;
    target.askStudentLayout = null;
    target.startTime = null;
    target.startTimeLayout = null;
    target.endTime = null;
    target.endTimeLayout = null;
    target.askDaysLabel = null;
    target.askDays = null;
    target.askDaysLayout = null;
    target.askReasonLabel = null;
    target.askReason = null;
    target.askReasonLayout = null;
    target.okBtn = null;
  }
}
