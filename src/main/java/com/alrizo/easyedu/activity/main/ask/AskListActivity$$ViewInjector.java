/*
 * Generated ButterKnife binder that finds the right button and the title toolbar by id in the
 * activity's views and stores them in its fields; reset sets both back to null.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class AskListActivity$$ViewInjector<T extends AskListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails, naming the quoted field, if the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.right_btn, "field 'right'");
    target.right = finder.castView(view, R.id.right_btn, "field 'right'");
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
  }

  @Override public void reset(T target) {
    target.right = null;
    target.titleToolbar = null;
  }
}
