/*
 * Looks up the name label and the check box of an AppInstallMsgAdapter group row by id, assigns
 * them to the holder, and nulls both in reset.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class AppInstallMsgAdapter$GroupViewHolder$$ViewInjector<T extends AppInstallMsgAdapter.GroupViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views once they are no longer
   * bound.
   */
  @Override public void reset(T target) {
    target.name = null;
    target.checkbox = null;
  }
}
