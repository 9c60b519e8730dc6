/*
 * Binds SubjectAdapter.ViewHolder's name field to the R.id.name view: inject looks up the required
 * view and casts it, and reset clears the field again.
 */
package com.alrizo.easyedu.activity.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * 科目
 */
public class SubjectAdapter$ViewHolder$$ViewInjector<T extends SubjectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with a message naming field 'name' if the item view has no R.id.name.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view,  R.id.name, "field 'name'");
  }

  @Override
  public void reset(T target) {
    target.name = null;
  }
}
