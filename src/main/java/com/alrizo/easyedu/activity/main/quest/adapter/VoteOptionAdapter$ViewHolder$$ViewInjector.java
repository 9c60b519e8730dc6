/*
 * Binds the five views of one vote-option row into a VoteOptionAdapter.ViewHolder and releases
 * them again. inject must run before the holder's fields are read, and reset clears them
 * afterwards.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class VoteOptionAdapter$ViewHolder$$ViewInjector<T extends VoteOptionAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    /**
     * Looks up each view by its id under source and casts it to the field's type. findRequiredView
     * takes a description string, such as "field 'status'", so a failed lookup can name the field.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.status, "field 'status'");
        target.status = finder.castView(view, com.alrizo.easyedu.R.id.status, "field 'status'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.option_bg, "field 'option_bg'");
        target.option_bg = finder.castView(view, com.alrizo.easyedu.R.id.option_bg, "field 'option_bg'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.option, "field 'option'");
        target.option = finder.castView(view, com.alrizo.easyedu.R.id.option, "field 'option'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.percent, "field 'percent'");
        target.percent = finder.castView(view, com.alrizo.easyedu.R.id.percent, "field 'percent'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.option_root, "field 'option_root'");
        target.option_root = finder.castView(view, com.alrizo.easyedu.R.id.option_root, "field 'option_root'");
    }

    /**
     * Sets all five holder fields back to null so the holder keeps no references to the row's
     * views.
     */
    @Override public void reset(T target) {
        target.status = null;
        target.option_bg = null;
        target.option = null;
        target.percent = null;
        target.option_root = null;
    }
}
