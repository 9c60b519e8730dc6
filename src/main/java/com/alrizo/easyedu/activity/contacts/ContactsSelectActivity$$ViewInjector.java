/*
 * Binds the views of a ContactsSelectActivity to its fields, and unbinds them. inject looks up
 * each layout id in source, casts the view to the field's type and assigns it. reset sets the same
 * seven fields back to null.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ContactsSelectActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.contacts.ContactsSelectActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required, so a missing id stops the binding. The string labels the failing field
   * in that error. The order of lookups has no effect, because each field is set independently.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'mTitleToolbar'");
    target.mTitleToolbar = finder.castView(view, R.id.title_toolbar, "field 'mTitleToolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refLayout'");
    target.refLayout = finder.castView(view, R.id.ref_layout, "field 'refLayout'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'search'");
    target.search = finder.castView(view, R.id.iv_search, "field 'search'");
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
  }

  /**
   * Clears exactly the fields inject set, so the target no longer holds its views.
   */
  @Override public void reset(T target) {
    target.mTitleToolbar = null;
    target.mTitleTv = null;
    target.list = null;
    target.refLayout = null;
    target.search = null;
    target.add = null;
    target.ivScan = null;
  }
}
