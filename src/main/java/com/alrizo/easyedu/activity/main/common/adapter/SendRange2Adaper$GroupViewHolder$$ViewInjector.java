/*
 * Binds the name and checkbox views of a SendRange2Adaper group row through ButterKnife, and reset
 * nulls both. The holder's divider and avatar aren't annotated, so only its constructor's
 * findViewById calls set them.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SendRange2Adaper$GroupViewHolder$$ViewInjector<T extends SendRange2Adaper.GroupViewHolder> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    public void reset(T target) {
        target.name = null;
        target.checkbox = null;
    }
}
