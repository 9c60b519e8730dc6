/*
 * Binds a SafeAdapter row. inject looks up avatar, name, title and time by id in the row view and
 * stores each one, cast to the field's type, on the holder; reset nulls all four.
 */
package com.alrizo.easyedu.activity.main.safe.adater;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SafeAdapter$ViewHolder$$ViewInjector<T extends com.alrizo.easyedu.activity.main.safe.adater.SafeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout missing any of these ids fails at the first missing
   * one.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.title = null;
    target.time = null;
  }
}
