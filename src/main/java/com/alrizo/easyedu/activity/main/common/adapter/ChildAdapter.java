/*
 * Lists children for selection in a RecyclerView through the library RecyclerAdapter, which gets
 * the data list and the item_child_select row layout. Each row's ViewHolder shows the child's
 * avatar, student name and grade class.
 */
package com.alrizo.easyedu.activity.main.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.ChildDto;

import java.util.List;

public class ChildAdapter extends RecyclerAdapter<ChildDto> {

    public ChildAdapter(List<ChildDto> datas) {
        // Every row is inflated from this one layout, so a single holder type serves the whole
        // list.
        super(datas, R.layout.item_child_select);
    }

    /**
     * The view type is ignored because all rows share one layout and one holder class.
     */
    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<ChildDto> {

        @InjectView(R.id.avatar)
        CircleImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.class_name)
        TextView className;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(ChildDto t, int index) {
            // ease_default_avatar is passed to GlideUtil as the default image for the avatar view.
            GlideUtil.loadPicture(t.avatar, avatar, R.drawable.ease_default_avatar);
            name.setText(t.stuName);
            className.setText(t.gradeClass);
        }

    }
}
