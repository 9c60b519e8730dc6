/*
 * Binds CreateGroupActivity's title TextView and rightBtn Button from their layout ids and clears
 * them again in reset. Both views are required.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class CreateGroupActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.contacts.CreateGroupActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.rightBtn = null;
  }
}
