/*
 * Stores the right_btn view in QuestDetailActivity.right and nulls it on reset; init uses the
 * field straight away, so it relies on this having run.
 */
package com.alrizo.easyedu.activity.main.quest;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Binds the toolbar's right button by id onto the activity's field.
 */
public class QuestDetailActivity$$ViewInjector<T extends QuestDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'right'");
    target.right = finder.castView(view, R.id.right_btn, "field 'right'");
  }

  @Override public void reset(T target) {
    target.right = null;
  }
}
