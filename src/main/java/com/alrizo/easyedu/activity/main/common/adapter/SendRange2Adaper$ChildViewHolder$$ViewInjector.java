package com.alrizo.easyedu.activity.main.common.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alrizo.easyedu.R;

public class SendRange2Adaper$ChildViewHolder$$ViewInjector<T extends SendRange2Adaper.ChildViewHolder> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = (TextView) finder.castView(view, R.id.remark, "field 'remark'");
        view = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
        view = (View) finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
        target.btnSend = (Button) finder.castView(view, R.id.btn_send, "field 'btnSend'");
    }

    /**
     * Clears exactly the fields inject sets. divider and avatar keep their references.
     */
    public void reset(T target) {
        target.name = null;
        target.remark = null;
        target.checkbox = null;
        target.btnSend = null;
    }
}
