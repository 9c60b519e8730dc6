/*
 * ButterKnife injector for NotifyDetailActivity: inject finds the required title_toolbar view in
 * source and casts it into target.titleToolbar, and the finder fails if that view is absent; reset
 * clears the field to null.
 */
package com.alrizo.easyedu.activity.main.notify;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class NotifyDetailActivity$$ViewInjector<T extends NotifyDetailActivity>
    implements ButterKnife.Injector<T>
{

    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = (Toolbar)finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    }

    public void reset(T target)
    {
        target.titleToolbar = null;
    }
}
