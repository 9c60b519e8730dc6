/*
 * Looks up the name, time and point labels of a PointAdapter row by id, failing with the quoted
 * field description if one is missing or of the wrong type, and clears all three in reset.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class PointAdapter$ViewHolder$$ViewInjector<T extends PointAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.time = null;
    target.point = null;
  }
}
