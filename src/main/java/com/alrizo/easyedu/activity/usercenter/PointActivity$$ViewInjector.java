package com.alrizo.easyedu.activity.usercenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.alrizo.easyedu.R;

public class PointActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.usercenter.PointActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = (Toolbar) finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.point_title, "field 'pointTitle'");
    target.pointTitle = (TextView) finder.castView(view, R.id.point_title, "field 'pointTitle'");
    view = finder.findRequiredView(source, R.id.point, "field 'point'");
    target.point = (TextView) finder.castView(view, R.id.point, "field 'point'");
    view = finder.findRequiredView(source, R.id.point_rule, "field 'pointRule'");
    target.pointRule = (TextView) finder.castView(view, R.id.point_rule, "field 'pointRule'");
    view = finder.findRequiredView(source, R.id.ref_layout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.ref_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * Nulls all six bindings; PointActivity.onLoad checks refreshLayout for null because of this.
   */
  @Override public void reset(T target) {
    target.titleToolbar = null;
    target.pointTitle = null;
    target.point = null;
    target.pointRule = null;
    target.refreshLayout = null;
    target.list = null;
  }
}
