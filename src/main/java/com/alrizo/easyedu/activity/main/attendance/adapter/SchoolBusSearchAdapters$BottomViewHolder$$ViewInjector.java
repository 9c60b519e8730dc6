/*
 * Binds the three widgets of a SchoolBusSearchAdapters.BottomViewHolder from its item layout and
 * clears them again. inject looks up each id in source and casts the view to the field's declared
 * type. reset nulls the same fields so the holder drops its view references.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

public class SchoolBusSearchAdapters$BottomViewHolder$$ViewInjector<T extends SchoolBusSearchAdapters.BottomViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The time field is filled from the view with id class_name. If that view is missing, the
    // quoted text is the field name used in the error.
    view = finder.findRequiredView(source, R.id.class_name, "field 'time'");
    target.time = finder.castView(view, R.id.class_name, "field 'time'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.time = null;
  }
}
