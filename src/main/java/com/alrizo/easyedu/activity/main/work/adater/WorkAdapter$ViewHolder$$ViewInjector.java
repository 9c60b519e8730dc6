package com.alrizo.easyedu.activity.main.work.adater;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class WorkAdapter$ViewHolder$$ViewInjector<T extends com.alrizo.easyedu.activity.main.work.adater.WorkAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.num = null;
  }
}
