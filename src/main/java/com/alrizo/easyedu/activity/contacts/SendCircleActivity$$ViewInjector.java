/*
 * Binds titleToolbar and bottom of SendCircleActivity to views found by id in the source, casting
 * each to its field type. An absent id fails under the quoted field name. reset sets both fields
 * back to null.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SendCircleActivity$$ViewInjector<T extends SendCircleActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
      target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
      view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
      target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    }

    @Override public void reset(T target) {
      target.titleToolbar = null;
      target.bottom = null;
    }
  }
