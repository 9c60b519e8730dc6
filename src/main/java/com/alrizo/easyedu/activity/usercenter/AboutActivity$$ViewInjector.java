/*
 * Binds the five views that AboutActivity reads into its fields, and clears them again. inject
 * looks up each id in the source with findRequiredView, which fails with the quoted field name
 * when the id is absent, and then casts the view to the field's type.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AboutActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.AboutActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");

    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");

    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");

    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");

    view = finder.findRequiredView(source, R.id.url, "field 'url'");
    target.url = finder.castView(view, R.id.url, "field 'url'");
  }

  /**
   * Nulls exactly the fields set in inject, so the activity no longer holds its views. A field
   * added to inject but not here stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.version = null;
    target.titleToolbar = null;
    target.phone = null;
    target.url = null;
  }
}
