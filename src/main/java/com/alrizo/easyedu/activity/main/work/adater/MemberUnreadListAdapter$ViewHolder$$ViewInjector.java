package com.alrizo.easyedu.activity.main.work.adater;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class MemberUnreadListAdapter$ViewHolder$$ViewInjector<T extends com.alrizo.easyedu.activity.main.work.adater.MemberUnreadListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.photo = null;
    target.check = null;
    target.name = null;
  }
}
