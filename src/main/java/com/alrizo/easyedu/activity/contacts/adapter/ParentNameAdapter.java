/*
 * Binds each PersonalCardDto to one item_child_layout row, showing its name, remark and avatar;
 * GlideUtil falls back to the default avatar drawable.
 */
package com.alrizo.easyedu.activity.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.PersonalCardDto;

import java.util.List;

/**
 * 家长名片列表：头像、名字、备注
 */
public class ParentNameAdapter extends MBaseAdapter<PersonalCardDto> {

    public ParentNameAdapter(Context context, List<PersonalCardDto> data) {
        super(context, data, R.layout.item_child_layout);
    }

    @Override
    protected void newView(View convertView, int position) {
    }

    @Override
    protected void holderView(View convertView, PersonalCardDto itemObject, int position) {
        ((TextView) convertView.findViewById(R.id.name)).setText(itemObject.getName());
        TextView remark = (TextView) convertView.findViewById(R.id.remark);
        remark.setText(itemObject.getRemark());
        // The remark line is removed from the layout when CheckUtil.isNull reports it empty and
        // made visible otherwise. Both states are set because a recycled row may still carry the
        // other one.
        remark.setVisibility(CheckUtil.isNull(itemObject.getRemark()) ? View.GONE : View.VISIBLE);
        GlideUtil.loadPicture(itemObject.getAvatar(), (ImageView) convertView.findViewById(R.id.avatar),
                R.drawable.ease_default_avatar);
    }
}
