/*
 * RecyclerView adapter that shows each NameDto's name in item_subject_layout. holder creates a
 * ViewHolder whose name field is filled through @InjectView by
 * SubjectAdapter$ViewHolder$$ViewInjector, and build then writes the item's name into it.
 */
package com.alrizo.easyedu.activity.common.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.NameDto;

import java.util.List;

/**
 * 科目
 */
public class SubjectAdapter extends RecyclerAdapter<NameDto> {
    public SubjectAdapter(List<NameDto> datas) {
        super(datas, R.layout.item_subject_layout);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<NameDto> {
        /**
         * Must stay non-private, so the injector in this package can assign it.
         */
        @InjectView(R.id.name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(NameDto object, int position) {
            name.setText(object.name);
        }

    }
}
