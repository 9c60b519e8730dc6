/*
 * Binds QueryAddOptionAdapter.ViewHolder's icon, input field and add-prompt text to one option
 * row's views, and clears them on reset.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class QueryAddOptionAdapter$ViewHolder$$ViewInjector<T extends QueryAddOptionAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with the quoted field name if its id is absent from source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.input_value, "field 'inputValue'");
    target.inputValue = finder.castView(view, R.id.input_value, "field 'inputValue'");
    view = finder.findRequiredView(source, R.id.add_toast, "field 'addToast'");
    target.addToast = finder.castView(view, R.id.add_toast, "field 'addToast'");
  }

  /**
   * Nulls all three references, leaving the holder detached from its row.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.inputValue = null;
    target.addToast = null;
  }
}
