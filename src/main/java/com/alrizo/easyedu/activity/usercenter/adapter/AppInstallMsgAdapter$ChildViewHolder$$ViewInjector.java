/*
 * Binds the name label, the check box and the send button of an AppInstallMsgAdapter child row by
 * id, and clears those references again in reset.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class AppInstallMsgAdapter$ChildViewHolder$$ViewInjector<T extends AppInstallMsgAdapter.ChildViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView fails the same way if the found view is of another type.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.checkbox = null;
    target.btnSend = null;
  }
}
