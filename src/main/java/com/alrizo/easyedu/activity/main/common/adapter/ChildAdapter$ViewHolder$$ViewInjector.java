/*
 * Binds the three views of a ChildAdapter row to its holder through ButterKnife: inject finds each
 * required view by id and casts it into avatar, name and className.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class ChildAdapter$ViewHolder$$ViewInjector<T extends ChildAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.class_name, "field 'className'");
        target.className = finder.castView(view, R.id.class_name, "field 'className'");
    }

    /**
     * Nulls every field that inject set, so the holder stops holding the row's views.
     */
    public void reset(T target) {
        target.avatar = null;
        target.name = null;
        target.className = null;
    }
}
