/*
 * Binds the name, remark, checkbox and btnSend views of a SendRange2Adaper leaf row to its holder
 * through ButterKnife: inject finds each required view by id and casts it to the field's type, and
 * reset clears the same four fields to null. The ChildViewHolder constructor also fills these
 * fields itself with findViewById, so rows get their views whether or not this injector runs.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SendRange2Adaper$ChildViewHolder$$ViewInjector<T extends SendRange2Adaper.ChildViewHolder> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    }

    public void reset(T target) {
        target.name = null;
        target.remark = null;
        target.checkbox = null;
        target.btnSend = null;
    }
}
