package com.alrizo.easyedu.activity.main.work.adater;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class WorkDetailAdapter$ViewHolder$$ViewInjector<T extends com.alrizo.easyedu.activity.main.work.adater.WorkDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.un_read, "field 'unread'");
    target.unread = finder.castView(view, R.id.un_read, "field 'unread'");
    view = finder.findRequiredView(source, R.id.end_name, "field 'end_name'");
    target.end_name = finder.castView(view, R.id.end_name, "field 'end_name'");
    view = finder.findRequiredView(source, R.id.send_time, "field 'send_time'");
    target.send_time = finder.castView(view, R.id.send_time, "field 'send_time'");
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'playWidget'");
    target.playWidget = finder.castView(view, R.id.voice_layout, "field 'playWidget'");
    view = finder.findRequiredView(source, R.id.img_play, "field 'imagePlay'");
    target.imagePlay = finder.castView(view, R.id.img_play, "field 'imagePlay'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.image = null;
    target.content = null;
    target.unread = null;
    target.end_name = null;
    target.send_time = null;
    target.playWidget = null;
    target.imagePlay = null;
  }
}
