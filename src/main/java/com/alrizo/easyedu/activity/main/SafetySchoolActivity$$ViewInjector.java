/*
 * Binds SafetySchoolActivity's toolbar and three count TextViews from the source, then routes
 * clicks on the three safety rows to the activity's onClick. Each lookup is required, so a layout
 * missing any of these ids makes inject fail.
 */
package com.alrizo.easyedu.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class SafetySchoolActivity$$ViewInjector<T extends SafetySchoolActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each id names the field or method, so a failed lookup or
    // cast reports which binding broke.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mTitleToolbar'");
    target.mTitleToolbar = finder.castView(view, R.id.title_toolbar, "field 'mTitleToolbar'");
    view = finder.findRequiredView(source, R.id.safety_manage_msg_tv, "field 'mSafetyManageMsgTv'");
    target.mSafetyManageMsgTv = finder.castView(view, R.id.safety_manage_msg_tv, "field 'mSafetyManageMsgTv'");
    view = finder.findRequiredView(source, R.id.safety_warning_msg_tv, "field 'mSafetyWarningMsgTv'");
    target.mSafetyWarningMsgTv = finder.castView(view, R.id.safety_warning_msg_tv, "field 'mSafetyWarningMsgTv'");
    view = finder.findRequiredView(source, R.id.safety_education_msg_tv, "field 'mSafetyEducationMsgTv'");
    target.mSafetyEducationMsgTv = finder.castView(view, R.id.safety_education_msg_tv, "field 'mSafetyEducationMsgTv'");
    view = finder.findRequiredView(source, R.id.safety_manage_rl, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // opens one list, not two; all three rows share target.onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_warning_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safety_education_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views and still hold the target.
   */
  @Override public void reset(T target) {
    target.mTitleToolbar = null;
    target.mSafetyManageMsgTv = null;
    target.mSafetyWarningMsgTv = null;
    target.mSafetyEducationMsgTv = null;
  }
}
