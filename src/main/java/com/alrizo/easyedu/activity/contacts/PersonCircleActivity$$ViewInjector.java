/*
 * Binds the single titleToolbar field of PersonCircleActivity to the view with id title_toolbar in
 * the source, failing under the quoted field name if it is absent. reset clears the field.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class PersonCircleActivity$$ViewInjector<T extends PersonCircleActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
      target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    }

    @Override public void reset(T target) {
      target.titleToolbar = null;
    }
  }
