/*
 * Looks up the late_time view in source, casts it to TextView and stores it on a
 * SchoolBusSearchAdapters.HeaderViewHolder, and reset sets that field back to null.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolBusSearchAdapters$HeaderViewHolder$$ViewInjector<T extends SchoolBusSearchAdapters.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.late_time, "field 'late_time'");
    target.late_time = finder.castView(view, R.id.late_time, "field 'late_time'");
  }

  @Override public void reset(T target) {
    target.late_time = null;
  }
}
