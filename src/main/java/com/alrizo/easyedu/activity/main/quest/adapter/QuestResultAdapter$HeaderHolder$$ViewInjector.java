/*
 * Binds QuestResultAdapter.HeaderHolder's six fields to the header view of a survey result screen,
 * covering the poster avatar and name, the two time labels, the title text and the status image,
 * and clears them on reset.
 */
package com.alrizo.easyedu.activity.main.quest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class QuestResultAdapter$HeaderHolder$$ViewInjector<T extends QuestResultAdapter.HeaderHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id is required: findRequiredView fails with the quoted field description if the header
   * layout lacks it, and castView types the view to match its field.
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
  }

  /**
   * Nulling the fields detaches the holder from the header view.
   */
  @Override public void reset(T target) {
    target.avatar = null;
    target.name = null;
    target.time = null;
    target.content = null;
    target.end_time = null;
    target.quest_status = null;
  }
}
