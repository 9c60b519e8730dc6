/*
 * Binds GroupMemberManageActivity's views. inject looks up the toolbar and the two toggle buttons
 * by id and assigns them to the activity's fields, and it routes clicks on the remove_group view
 * to target.onClick through a debouncing listener. findRequiredView fails on a missing view, and
 * the quoted text names the field or method.
 */
package com.alrizo.easyedu.activity.chat.group;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class GroupMemberManageActivity$$ViewInjector<T extends GroupMemberManageActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
        view = finder.findRequiredView(source, R.id.mask_talk, "field 'maskTalk'");
        target.maskTalk = finder.castView(view, R.id.mask_talk, "field 'maskTalk'");
        view = finder.findRequiredView(source, R.id.forbid_talk, "field 'forbidTalk'");
        target.forbidTalk = finder.castView(view, R.id.forbid_talk, "field 'forbidTalk'");
        // The remove_group view is not kept in a field, only given a click listener.
        view = finder.findRequiredView(source, R.id.remove_group, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the three fields; the click listener stays set on the view.
     */
    @Override public void reset(T target) {
        target.titleToolbar = null;
        target.maskTalk = null;
        target.forbidTalk = null;
    }
}
