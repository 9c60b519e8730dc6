/*
 * Binds the six views SettingActivity uses to its fields: the toolbar, the message toggle, and the
 * four tappable rows for theme, function support, update check and cache clearing. inject looks
 * each one up by id in the source and casts it to the field's type, and findRequiredView fails on
 * a missing id. reset nulls the same six fields.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SettingActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.SettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.message_status, "field 'messageStatus'");
    target.messageStatus = finder.castView(view, R.id.message_status, "field 'messageStatus'");
    view = finder.findRequiredView(source, R.id.change_theme, "field 'changeTheme'");
    target.changeTheme = finder.castView(view, R.id.change_theme, "field 'changeTheme'");
    view = finder.findRequiredView(source, R.id.function_support, "field 'functionSupport'");
    target.functionSupport = finder.castView(view, R.id.function_support, "field 'functionSupport'");
    view = finder.findRequiredView(source, R.id.check_update, "field 'checkUpdate'");
    target.checkUpdate = finder.castView(view, R.id.check_update, "field 'checkUpdate'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
  }

  /**
   * reset is called when the views go away so the activity stops holding them; the fields stay
   * null until the next inject.
   */
  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.messageStatus = null;
    target.changeTheme = null;
    target.functionSupport = null;
    target.checkUpdate = null;
    target.clearCache = null;
  }
}
