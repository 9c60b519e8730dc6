/*
 * Binds the right_btn view of AppInstallActivity into its rightBtn field in inject, failing with
 * the field name when the id is missing, and nulls it again in reset.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AppInstallActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.AppInstallActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
  }

  @Override public void reset(T target) {
    target.rightBtn = null;
  }
}
