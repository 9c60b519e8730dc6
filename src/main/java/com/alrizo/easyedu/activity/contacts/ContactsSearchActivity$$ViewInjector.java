/*
 * Binds the search screen. inject finds the query field and the result list and casts each into
 * the activity's fields. It routes clicks on the cancel view through a debouncing listener to
 * onClick. reset clears the two view fields and leaves the cancel listener in place.
 */
package com.alrizo.easyedu.activity.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrizo.easyedu.R;

public class ContactsSearchActivity$$ViewInjector<T extends ContactsSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    // Cancel is a required view only for the click binding; no field keeps it.
    view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    target.query = null;
    target.listView = null;
  }
}
