/*
 * Binds QuestResultAdapter.ViewHolder's question text and result list to a question row's views,
 * and clears both on reset.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.NListView;
import com.alrizo.easyedu.R;

public class QuestResultAdapter$ViewHolder$$ViewInjector<T extends QuestResultAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The question and result ids must both be present in source, or the lookup fails naming the
   * field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question, "field 'question'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
  }

  @Override public void reset(T target) {
    target.question = null;
    target.result = null;
  }
}
