/*
 * Assigns an AttendListFragment's refresh layout and expandable list from its view in inject, and
 * nulls both in reset. The fragment's network callbacks check these fields for null before using
 * them.
 */
package com.alrizo.easyedu.activity.main.attendance;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.alrizo.easyedu.R;

public class AttendListFragment$$ViewInjector<T extends AttendListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attendList_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.attendList_refreshlayout, "field 'refreshLayout'");
    // Both views are required; a missing mExpandableListView fails here instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.mExpandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.mExpandableListView, "field 'expandableListView'");
  }

  @Override public void reset(T target) {
    target.refreshLayout = null;
    target.expandableListView = null;
  }
}
