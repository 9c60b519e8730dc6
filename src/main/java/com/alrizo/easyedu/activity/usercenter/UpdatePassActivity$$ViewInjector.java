/*
 * Binds UpdatePassActivity's views for ButterKnife: inject looks up each required view by id in
 * source and casts it into the matching target field, and reset nulls the same five fields so the
 * activity stops holding them. The quoted descriptions appear only in the error ButterKnife raises
 * when a required view is missing.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class UpdatePassActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.UpdatePassActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these five ids fails injection instead
    // of leaving a field null.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'oldPasswordEt'");
    target.oldPasswordEt = finder.castView(view, R.id.phone_et, "field 'oldPasswordEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'repeatPasswordEt'");
    target.repeatPasswordEt = finder.castView(view, R.id.code_et, "field 'repeatPasswordEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.oldPasswordEt = null;
    target.repeatPasswordEt = null;
    target.passwordEt = null;
    target.completeBtn = null;
  }
}
