/*
 * Binds a MemberEditAdapter.ViewHolder's photo, check and name fields to the views with those ids
 * under the source, and nulls all three on reset so the holder stops referencing the views.
 */
package com.alrizo.easyedu.activity.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;

public class MemberEditAdapter$ViewHolder$$ViewInjector<T extends MemberEditAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if its id is absent, and castView then gives the view the
    // field's own type, such as CircleImageView for photo.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.photo = null;
    target.check = null;
    target.name = null;
  }
}
