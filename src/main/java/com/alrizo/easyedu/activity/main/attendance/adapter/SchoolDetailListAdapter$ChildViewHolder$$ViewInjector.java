/*
 * Binds the avatar, name and time views of a SchoolDetailListAdapter.ChildViewHolder, casting each
 * to its field's type, and reset nulls all three. The field is spelled avatat and the quoted names
 * match it, so failures report 'avatat' while the lookup uses the avatar id.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolDetailListAdapter$ChildViewHolder$$ViewInjector<T extends SchoolDetailListAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatat'");
    target.avatat = finder.castView(view, R.id.avatar, "field 'avatat'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.avatat = null;
    target.name = null;
    target.time = null;
  }
}
