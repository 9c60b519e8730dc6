/*
 * Binds the views of the question-composing screen to the fields of an AddQuestionActivity and
 * routes clicks on four of them to its onClick. inject looks up each view by resource ID inside
 * source, casts it to the field's declared type and stores it, and reset later clears those
 * fields. A view that has both a field and a click handler is looked up once, and that same View
 * gets both.
 */
package com.alrizo.easyedu.activity.main.quest;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

/**
 * Typed on T so that the stores into the package-private fields of AddQuestionActivity compile for
 * that class and for any subclass of it.
 */
public class AddQuestionActivity$$ViewInjector<T extends com.alrizo.easyedu.activity.main.quest.AddQuestionActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call throws an exception quoting its description string if the ID is
   * absent from source, so a layout missing any of these IDs stops injection at that view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    // The debouncing wrapper suppresses rapid repeated taps before forwarding to onClick, which
    // then switches on the view's ID.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here to the query list, the views are bound only as fields and get no click listener.
    view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
    target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
    view = finder.findRequiredView(source, R.id.qs_title, "field 'qsTitle'");
    target.qsTitle = finder.castView(view, R.id.qs_title, "field 'qsTitle'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.is_hot, "field 'isHot'");
    target.isHot = finder.castView(view, R.id.is_hot, "field 'isHot'");
    view = finder.findRequiredView(source, R.id.is_hot_layout, "field 'isHotLayout'");
    target.isHotLayout = finder.castView(view, R.id.is_hot_layout, "field 'isHotLayout'");
    view = finder.findRequiredView(source, R.id.tv_rang, "field 'tvRang'");
    target.tvRang = finder.castView(view, R.id.tv_rang, "field 'tvRang'");
    view = finder.findRequiredView(source, R.id.range_layout, "field 'rangeLayout' and method 'onClick'");
    target.rangeLayout = finder.castView(view, R.id.range_layout, "field 'rangeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = finder.castView(view, R.id.labels, "field 'labels'");
    view = finder.findRequiredView(source, R.id.time_send, "field 'timeSend'");
    target.timeSend = finder.castView(view, R.id.time_send, "field 'timeSend'");
    view = finder.findRequiredView(source, R.id.time_status, "field 'timeStatus'");
    target.timeStatus = finder.castView(view, R.id.time_status, "field 'timeStatus'");
    view = finder.findRequiredView(source, R.id.time_send_layout, "field 'timeSendLayout'");
    target.timeSendLayout = finder.castView(view, R.id.time_send_layout, "field 'timeSendLayout'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    // end_time_layout and add_query have no matching field, so only their click listener is
    // attached.
    view = finder.findRequiredView(source, R.id.end_time_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_query, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the thirteen view fields stored by inject. Click listeners already set on the views are
   * left in place.
   */
  @Override public void reset(T target) {
    target.rightBtn = null;
    target.titleToolbar = null;
    target.qsTitle = null;
    target.endTime = null;
    target.isHot = null;
    target.isHotLayout = null;
    target.tvRang = null;
    target.rangeLayout = null;
    target.labels = null;
    target.timeSend = null;
    target.timeStatus = null;
    target.timeSendLayout = null;
    target.query = null;
  }
}
