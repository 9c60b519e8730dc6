/*
 * Fills the four widget fields of a SchoolBusUserAdapter.ViewHolder from its row layout: two
 * TextViews and two ImageViews, each found by id in source and cast to the field's type. reset
 * nulls all four so the holder no longer refers to the views. Each lookup fails with the quoted
 * field name if the layout lacks that id, so the row layout must define all four ids.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SchoolBusUserAdapter$ViewHolder$$ViewInjector<T extends SchoolBusUserAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.avatar = null;
    target.content = null;
    target.image = null;
  }
}
