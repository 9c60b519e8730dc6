/*
 * Binds the six views PointActivity uses to its fields: the toolbar, the point title and value
 * texts, the rule link, the refresh layout and the list. inject looks each view up by id in the
 * source and casts it to the field's type, and findRequiredView fails on a missing id. reset
 * clears all six fields to null, dropping the references once the views go away.
 */
package com.alrizo.easyedu.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class PointActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.PointActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.point_title, "field 'pointTitle'");
    target.pointTitle = finder.castView(view, R.id.point_title, "field 'pointTitle'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.point_rule, "field 'pointRule'");
    target.pointRule = finder.castView(view, R.id.point_rule, "field 'pointRule'");
    // The refresh layout is found under ref_layout but stored in the field named refreshLayout.
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.pointTitle = null;
    target.point = null;
    target.pointRule = null;
    target.refreshLayout = null;
    target.list = null;
  }
}
