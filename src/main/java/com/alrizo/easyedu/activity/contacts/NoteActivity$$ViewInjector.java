/*
 * Binds the five NoteActivity view fields to views found by id in the given source and clears them
 * again on reset. inject looks each view up with findRequiredView, which treats an absent id as an
 * error reported under the quoted field name, then casts the view to the field's type before
 * assigning it.
 */
package com.alrizo.easyedu.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class NoteActivity$$ViewInjector<T extends NoteActivity> implements ButterKnife.Injector<T>{
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'");
      target.titleToolbar = finder.castView(view, R.id.title_toolbar, "field 'titleToolbar'");
      view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
      target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
      view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
      target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
      view = finder.findRequiredView(source, R.id.note_layout, "field 'noteLayout'");
      target.noteLayout = finder.castView(view, R.id.note_layout, "field 'noteLayout'");
      view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
      target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    }

    /**
     * Nulls every field set in inject, so the unbound target no longer holds view references.
     */
    @Override public void reset(T target) {
      target.titleToolbar = null;
      target.tvNote = null;
      target.tvClass = null;
      target.noteLayout = null;
      target.deleteBtn = null;
    }
  }
