/*
 * Generated ButterKnife binder for one row of the leave list: inject finds the avatar, name, class
 * label and time views by id in the row view and stores them in the holder, and reset clears all
 * four.
 */
package com.alrizo.easyedu.activity.main.ask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

public class AskAdapter$ViewHolder$$ViewInjector<T extends AskAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every view is required, so a row layout missing any of these ids fails during binding, with
   * the field's name in the message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
    target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.class_name = null;
    target.time = null;
  }
}
