/*
 * Binds the toolbar and right-hand button of ChooseChildActivity from its layout through
 * ButterKnife's Finder, and clears both fields again in reset.
 */
package com.alrizo.easyedu.activity.main.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ChooseChildActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.main.common.ChooseChildActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing and names the field in its message. castView
    // then assigns the view with the field's declared type.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
  }

  @Override
  public void reset(T target) {
    // Nulling the fields lets the activity drop its view references after unbinding.
    target.titleToolbar = null;
    target.rightBtn = null;
  }
}
