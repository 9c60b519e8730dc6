/*
 * Binds the leave-detail screen's layout views to AskDetailActivity's fields and connects its
 * confirm button to the activity. inject looks up each required id, casts it and stores it. Only
 * the OK button gets a listener, which forwards to target.onClick. reset clears every field it
 * filled.
 */
package com.alrizo.easyedu.activity.main.ask;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.view.MyStepView;

public class AskDetailActivity$$ViewInjector<T extends AskDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. A layout without any one of these ids stops injection with the
   * quoted field description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.stepsView, "field 'stepsView'");
    target.stepsView = finder.castView(view, R.id.stepsView, "field 'stepsView'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.class_name, "field 'class_name'");
    target.class_name = finder.castView(view, R.id.class_name, "field 'class_name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    // The view with id ok_btn is stored in a field named ok, so the field name and the id differ
    // here.
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok_btn, "field 'ok'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on the button sends one
    // confirm request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The time, day-count and reason fields are plain views to fill with text; none of them has a
    // listener.
    view = finder.findRequiredView(source, R.id.start_time, "field 'start_time'");
    target.start_time = finder.castView(view, R.id.start_time, "field 'start_time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    view = finder.findRequiredView(source, R.id.day_num, "field 'day_num'");
    target.day_num = finder.castView(view, R.id.day_num, "field 'day_num'");
    view = finder.findRequiredView(source, R.id.ask_reason, "field 'ask_reason'");
    target.ask_reason = finder.castView(view, R.id.ask_reason, "field 'ask_reason'");
  }

  /**
   * Nulls exactly the thirteen fields set in inject. The listener stays attached to the button
   * view.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.rightBtn = null;
    target.titleToolbar = null;
    target.stepsView = null;
    target.avatar = null;
    target.name = null;
    target.class_name = null;
    target.sex = null;
    target.ok = null;
    target.start_time = null;
    target.end_time = null;
    target.day_num = null;
    target.ask_reason = null;
  }
}
