/*
 * Binds MainActivity's four tab TextViews and its unread badge from the layout, and sends taps on
 * the four tabs to the activity's onClick. reset clears the same five fields. Each view is looked
 * up with findRequiredView, so a layout missing any of these ids fails inside inject instead of
 * leaving a field null.
 */
package com.alrizo.easyedu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_home, "field 'mTabHome' and method 'onClick'");
    target.mTabHome = finder.castView(view, R.id.tab_home, "field 'mTabHome'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap on a tab runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_chat, "field 'mTabChat' and method 'onClick'");
    target.mTabChat = finder.castView(view, R.id.tab_chat, "field 'mTabChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_contacts, "field 'mTabContacts' and method 'onClick'");
    target.mTabContacts = finder.castView(view, R.id.tab_contacts, "field 'mTabContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_me, "field 'mTabMe' and method 'onClick'");
    target.mTabMe = finder.castView(view, R.id.tab_me, "field 'mTabMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The badge gets a field but no listener, because only the four tab ids are listed in
    // onClick's annotation.
    view = finder.findRequiredView(source, R.id.unread_tv, "field 'mUnreadTv'");
    target.mUnreadTv = finder.castView(view, R.id.unread_tv, "field 'mUnreadTv'");
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mTabHome = null;
    target.mTabChat = null;
    target.mTabContacts = null;
    target.mTabMe = null;
    target.mUnreadTv = null;
  }
}
