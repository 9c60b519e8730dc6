/*
 * Shows each group topic as one row of item_subject_layout holding only its name. newView prepares
 * nothing, so the whole row content is set in holderView.
 */
package com.alrizo.easyedu.activity.chat.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.GroupDetailDto;

import java.util.List;

/**
 * 群主题列表：一行一个主题名
 */
public class ThemeAdapter extends MBaseAdapter<GroupDetailDto.ThemesEntity> {

    public ThemeAdapter(Context context, List<GroupDetailDto.ThemesEntity> data) {
        super(context, data, R.layout.item_subject_layout);
    }

    @Override
    protected void newView(View convertView, int position) {
    }

    @Override
    protected void holderView(View convertView, GroupDetailDto.ThemesEntity itemObject, int position) {
        ((TextView) convertView.findViewById(R.id.name)).setText(itemObject.getName());
    }
}
