/*
 * Binds a GroupMemberAdapter.ViewHolder's avatar and name fields to the views with those ids under
 * the given source, and nulls both fields again on reset.
 */
package com.alrizo.easyedu.activity.chat.group.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class GroupMemberAdapter$ViewHolder$$ViewInjector<T extends GroupMemberAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
  }
}
