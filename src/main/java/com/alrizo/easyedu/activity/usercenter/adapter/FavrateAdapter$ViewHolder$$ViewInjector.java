/*
 * Finds the check image, round avatar, name, class name and time views of a FavrateAdapter row by
 * id and stores them in the holder; reset nulls all five.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

public class FavrateAdapter$ViewHolder$$ViewInjector<T extends FavrateAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is absent from the row
    // layout, and castView fails the same way when the found view has the wrong type.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // The explicit type argument makes castView return a CircleImageView for the avatar field.
    target.avatar = finder.<CircleImageView>castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'className'");
    target.className = finder.castView(view, R.id.class_name, "field 'className'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {
    target.checkbox = null;
    target.avatar = null;
    target.name = null;
    target.className = null;
    target.time = null;
  }
}
