/*
 * Binds a QueryAddAdapter.ViewHolder's three fields to the views of one question row and clears
 * them again; ButterKnife.inject in the holder's constructor is what reaches this injector.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.library.widget.NListView;
import com.alrizo.easyedu.R;

public class QueryAddAdapter$ViewHolder$$ViewInjector<T extends QueryAddAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist under source, or findRequiredView fails naming the quoted field; castView
   * then types the view to the field's declared class.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.query_title, "field 'queryTitle'");
    target.queryTitle = finder.castView(view, R.id.query_title, "field 'queryTitle'");
    view = finder.findRequiredView(source, R.id.query_option, "field 'queryOption'");
    target.queryOption = finder.castView(view, R.id.query_option, "field 'queryOption'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Drops the view references so the holder no longer points at the row.
   */
  @Override public void reset(T target) {
    target.queryTitle = null;
    target.queryOption = null;
    target.icon = null;
  }
}
