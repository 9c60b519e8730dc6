/*
 * Binds the eleven views of SafeDetailActivity, from the toolbar to the collect icon, and clears
 * them again in reset.
 */
package com.alrizo.easyedu.activity.main.safe;

import android.view.View;

import butterknife.ButterKnife;

public class SafeDetailActivity$$ViewInjector<T extends SafeDetailActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each view is found by id under source and cast to the type of its field. Any missing id
     * makes findRequiredView fail with the given field description.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.title_toolbar, "field 'titleToolbar'");
        target.titleToolbar = finder.castView(view, com.alrizo.easyedu.R.id.title_toolbar, "field 'titleToolbar'");
        // The view with id titles is bound to the field named title.
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.titles, "field 'title'");
        target.title = finder.castView(view, com.alrizo.easyedu.R.id.titles, "field 'title'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, com.alrizo.easyedu.R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, com.alrizo.easyedu.R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.content, "field 'content'");
        target.content = finder.castView(view, com.alrizo.easyedu.R.id.content, "field 'content'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.name, "field 'name'");
        target.name = finder.castView(view, com.alrizo.easyedu.R.id.name, "field 'name'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.time, "field 'time'");
        target.time = finder.castView(view, com.alrizo.easyedu.R.id.time, "field 'time'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.voice_layout, "field 'voiceLayout'");
        target.voiceLayout = finder.castView(view, com.alrizo.easyedu.R.id.voice_layout, "field 'voiceLayout'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.content_layout, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, com.alrizo.easyedu.R.id.content_layout, "field 'contentLayout'");
        // The view with id img_play is bound to the field imagePlay.
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.img_play, "field 'imagePlay'");
        target.imagePlay = finder.castView(view, com.alrizo.easyedu.R.id.img_play, "field 'imagePlay'");
        view = finder.findRequiredView(source, com.alrizo.easyedu.R.id.collect, "field 'collect'");
        target.collect = finder.castView(view, com.alrizo.easyedu.R.id.collect, "field 'collect'");
    }

    /**
     * Nulls all eleven fields so the activity keeps no references to its views.
     */
    @Override public void reset(T target) {
        target.titleToolbar = null;
        target.title = null;
        target.icon = null;
        target.avatar = null;
        target.content = null;
        target.name = null;
        target.time = null;
        target.voiceLayout = null;
        target.contentLayout = null;
        target.imagePlay = null;
        target.collect = null;
    }
}
