/*
 * Binds ClassDto items into rows of item_subject_layout, showing each item's alias, or "--" for a
 * null entry.
 */
package com.alrizo.easyedu.activity.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.ClassDto;

import java.util.List;

/**
 * 班级下拉
 */
public class SpinnerAdapter extends MBaseAdapter<ClassDto> {

    public SpinnerAdapter(Context context, List<ClassDto> datas) {
        super(context, datas, R.layout.item_subject_layout);
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, ClassDto itemObject, int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // A null entry in the list shows "--" instead of an alias.
        if (itemObject == null) {
            viewHolder.name.setText("--");
        } else
            viewHolder.name.setText(itemObject.alias);
    }

    class ViewHolder {
        TextView name;
    }

}
