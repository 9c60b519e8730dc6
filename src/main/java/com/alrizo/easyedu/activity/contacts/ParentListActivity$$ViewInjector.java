/*
 * Binds rightBtn, titleToolbar and lvParents of ParentListActivity to views found by id in the
 * source, casting each to its field type. A missing id is reported under the quoted field name.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ParentListActivity$$ViewInjector<T extends ParentListActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
      target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
      view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
      target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
      view = finder.findRequiredView(source, R.id.lv_parents, "field 'lvParents'");
      target.lvParents = finder.castView(view, R.id.lv_parents, "field 'lvParents'");
    }

    /**
     * Releases the same three view references, so the unbound activity does not keep them.
     */
    @Override public void reset(T target) {
      target.rightBtn = null;
      target.titleToolbar = null;
      target.lvParents = null;
    }
  }
