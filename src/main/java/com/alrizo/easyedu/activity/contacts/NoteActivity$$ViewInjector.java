package com.alrizo.easyedu.activity.contacts;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

/**
 * Binds each injected field of NoteActivity by id. findRequiredView fails when an id is absent, so
 * all five ids must exist in activity_note_layout.
 */
public class NoteActivity$$ViewInjector<T extends NoteActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
      target.titleToolbar = (Toolbar) finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
      view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
      target.tvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'tvNote'");
      view = (View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
      target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
      view = (View) finder.findRequiredView(source, R.id.note_layout, "field 'noteLayout'");
      target.noteLayout = (RelativeLayout) finder.castView(view, R.id.note_layout, "field 'noteLayout'");
      view = (View) finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
      target.deleteBtn = (LinearLayout) finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    }

    /**
     * Nulls every bound view so the activity keeps no references to them after reset.
     */
    @Override public void reset(T target) {
      target.titleToolbar = null;
      target.tvNote = null;
      target.tvClass = null;
      target.noteLayout = null;
      target.deleteBtn = null;
    }
  }
