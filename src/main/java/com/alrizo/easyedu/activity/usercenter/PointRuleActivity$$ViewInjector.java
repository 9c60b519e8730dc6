/*
 * Binds PointRuleActivity's web view by id and casts it to the field's type, failing if the layout
 * lacks it. reset sets the field back to null.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class PointRuleActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.PointRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
