/*
 * Finds the time view in source, casts it to TextView and stores it on a
 * SchoolBusUserAdapter.HeaderViewHolder, and reset clears that field. If the view is missing,
 * findRequiredView fails with the quoted field name.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolBusUserAdapter$HeaderViewHolder$$ViewInjector<T extends SchoolBusUserAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.time = null;
  }
}
