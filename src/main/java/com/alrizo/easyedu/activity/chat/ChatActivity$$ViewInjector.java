/*
 * Binds ChatActivity's pinned-message ScrollView and TextView by id, failing if either view is
 * missing from the layout, and clears both fields again on reset.
 */
package com.alrizo.easyedu.activity.chat;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ChatActivity$$ViewInjector<T extends ChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.sv_top_msg, "field 'svTopView'");
    target.svTopView = finder.castView(view, R.id.sv_top_msg, "field 'svTopView'");

      view = finder.findRequiredView(source, R.id.tv_top_msg, "field 'tvTopMsg'");
    target.tvTopMsg = finder.castView(view, R.id.tv_top_msg, "field 'tvTopMsg'");
  }

  /**
   * Once these fields are null, the null checks in ChatActivity's pinned-message code stop
   * touching the banner.
   */
  @Override public void reset(T target) {
      target.svTopView = null;
      target.tvTopMsg = null;
  }
}
