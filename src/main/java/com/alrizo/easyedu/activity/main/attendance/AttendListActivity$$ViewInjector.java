/*
 * Looks up the title toolbar and the right button in an AttendListActivity's layout and assigns
 * them to its fields in inject; reset sets both fields back to null.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class AttendListActivity$$ViewInjector<T extends AttendListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    // Both lookups are required, so a layout without right_btn fails at this point instead of
    // leaving rightButton null.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightButton'");
    target.rightButton = finder.castView(view, R.id.right_btn, "field 'rightButton'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.rightButton = null;
  }
}
