/*
 * Binds ThemeActivity's toolbar and swipe list view by id in inject, and clears both fields in
 * reset; a missing view makes findRequiredView fail with the quoted field name.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ThemeActivity$$ViewInjector<T extends ThemeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    }

    @Override public void reset(T target) {
        target.titleToolbar = null;
        target.listView = null;
    }
}
