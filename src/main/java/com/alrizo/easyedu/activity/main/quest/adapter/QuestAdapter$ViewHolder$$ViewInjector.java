/*
 * Connects the eight fields of QuestAdapter.ViewHolder to views in a survey list row: avatar,
 * name, the two time labels, content, the status image, the vote button text and the iv_ji image.
 * Each reference is looked up by id, cast to the field's type and later cleared by reset.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class QuestAdapter$ViewHolder$$ViewInjector<T extends QuestAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is not in source, so the row
   * layout must contain all eight ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.quest_status, "field 'quest_status'");
    target.quest_status = finder.castView(view, R.id.quest_status, "field 'quest_status'");
    view = finder.findRequiredView(source, R.id.vote, "field 'vote'");
    target.vote = finder.castView(view, R.id.vote, "field 'vote'");
    view = finder.findRequiredView(source, R.id.iv_ji, "field 'iv_ji'");
    target.iv_ji = finder.castView(view, R.id.iv_ji, "field 'iv_ji'");
  }

  /**
   * Clearing every field lets the holder drop its hold on the row's views.
   */
  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.end_time = null;
    target.quest_status = null;
    target.vote = null;
    target.iv_ji = null;
  }
}
