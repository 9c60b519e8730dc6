/*
 * Looks up the required time view of an AttendAdapter row and stores it in the holder; reset nulls
 * it.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Binds the date row's time view.
 */
public class AttendAdapter$ViewHolder$$ViewInjector<T extends AttendAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    // A view under R.id.time that is not a TextView fails the cast here.
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.time = null;
  }
}
