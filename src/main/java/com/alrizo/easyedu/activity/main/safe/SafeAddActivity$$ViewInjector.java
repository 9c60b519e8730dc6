/*
 * Binds the toolbar with id title_toolbar into SafeAddActivity.titleToolbar when inject runs, and
 * clears it again in reset.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.view.View;

import butterknife.ButterKnife;

public class SafeAddActivity$$ViewInjector<T extends SafeAddActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, com.alrizo.easyedu.R.id.title_toolbar, "field 'titleToolbar'");
    }

    @Override public void reset(T target) {
        target.titleToolbar = null;
    }
}
