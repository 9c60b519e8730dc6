/*
 * Binds the forgot-password screen's views to the activity's fields and sends taps on the get-code
 * text and the complete button to the activity's single onClick, which branches on the view id.
 * Every lookup is required, so inject must run after the layout is set. reset clears the same
 * fields so the activity keeps no views afterward.
 */
package com.alrizo.easyedu.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class ForgetPasswordActivity$$ViewInjector<T extends ForgetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mTitleToolbar'");
    target.mTitleToolbar = finder.castView(view, R.id.title_toolbar, "field 'mTitleToolbar'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    // The get-code text is both stored and given a listener, so one lookup serves both the field
    // and the click.
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv' and method 'onClick'");
    target.mGetCodeTv = finder.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The complete button is only wired for clicks and never stored, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.complete_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void reset(T target) {
    target.mTitleToolbar = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mPasswordEt = null;
    target.mGetCodeTv = null;
  }
}
