/*
 * Binds SchoolBusDetailActivity's toolbar from the source and clears it on reset.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolBusDetailActivity$$ViewInjector<T extends SchoolBusDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails injection when the layout lacks title_toolbar, so the field is set
    // once this returns.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    // castView casts to the field's Toolbar type, so a title_toolbar of another type fails here,
    // with the field named in the message.
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
  }

  @Override public void reset(T target) {
    // Dropping the reference lets the toolbar view be released.
    target.titleToolbar = null;
  }
}
