package com.alrizo.easyedu.activity.main.work;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class WorkListActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.main.work.WorkListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.rightBtn = null;
  }
}
