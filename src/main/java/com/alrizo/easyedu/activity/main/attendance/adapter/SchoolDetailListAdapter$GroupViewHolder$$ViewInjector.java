/*
 * Binds the avatar and name views of a SchoolDetailListAdapter.GroupViewHolder and clears them in
 * reset. It runs when GroupViewHolder's constructor calls ButterKnife.inject, once per newly
 * inflated group row. It fails with the quoted field name if a view is missing.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolDetailListAdapter$GroupViewHolder$$ViewInjector<T extends SchoolDetailListAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatat'");
    target.avatat = finder.castView(view, R.id.avatar, "field 'avatat'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.avatat = null;
    target.name = null;
  }
}
