/*
 * Copies the search field, cancel label, result list and refresh layout of AttendSearchActivity
 * out of the source, casting each to its field's type; reset clears them again.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Generated binder for the four views of activity_attend_search. Each id is required, so binding
 * fails if one is missing.
 */
public class AttendSearchActivity$$ViewInjector<T extends AttendSearchActivity> implements ButterKnife.Injector<T> {
  /**
   * The field name in each description appears in the error when an id is missing or its view has
   * the wrong type, which points at the binding that failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
  }

  /**
   * Nulls every bound view. Later callbacks see a null refreshLayout, which onLoad checks for.
   */
  @Override public void reset(T target) {
    target.phoneEt = null;
    target.cancel = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
