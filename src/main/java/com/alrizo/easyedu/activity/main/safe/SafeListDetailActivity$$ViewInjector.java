/*
 * Looks up the required title_toolbar view in the source, casts it and stores it in the activity's
 * titleToolbar field; reset sets that field back to null.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SafeListDetailActivity$$ViewInjector<T extends SafeListDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
  }
}
