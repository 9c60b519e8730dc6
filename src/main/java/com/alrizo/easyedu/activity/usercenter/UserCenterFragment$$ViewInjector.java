/*
 * Binds UserCenterFragment's views and clicks for ButterKnife. inject stores five views in target
 * fields and attaches a debouncing listener to seven ids, each forwarding to target.onClick, which
 * then branches on the view id. Four of the clickable ids (my_collect_ll, sys_setting_ll,
 * about_us_ll, feedback_ll) are looked up only to attach the listener and are not kept. reset
 * clears just the five stored fields; the listeners stay on their views.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class UserCenterFragment$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.UserCenterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both field and method because this view is stored and also clickable;
    // it is used only in the missing-view error.
    view = finder.findRequiredView(source, R.id.top_layout_rl, "field 'mTopLayoutRl' and method 'onClick'");
    target.mTopLayoutRl = finder.castView(view, R.id.top_layout_rl, "field 'mTopLayoutRl'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // opens the target screen once, not twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.avatar_iv, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.avatar_iv, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.app_install_info_ll, "field 'mAppInstallInfoLl' and method 'onClick'");
    target.mAppInstallInfoLl = finder.castView(view, R.id.app_install_info_ll, "field 'mAppInstallInfoLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.group_look_ll, "field 'mGroupLookLl' and method 'onClick'");
    target.mGroupLookLl = finder.castView(view, R.id.group_look_ll, "field 'mGroupLookLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The description names only the method because no field is stored for this view; a missing id
    // still fails injection.
    view = finder.findRequiredView(source, R.id.my_collect_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sys_setting_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_ll, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the stored fields; views bound just for clicks have nothing to clear here.
   */
  @Override public void reset(T target) {
    target.mTopLayoutRl = null;
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mAppInstallInfoLl = null;
    target.mGroupLookLl = null;
  }
}
