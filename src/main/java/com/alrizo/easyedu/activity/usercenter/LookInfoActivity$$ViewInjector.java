/*
 * Binds LookInfoActivity's toolbar and info text view by id and casts each one to its field's
 * type, failing when either id is missing from the layout. reset nulls both fields so the activity
 * releases them.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class LookInfoActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.LookInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.info = null;
  }
}
