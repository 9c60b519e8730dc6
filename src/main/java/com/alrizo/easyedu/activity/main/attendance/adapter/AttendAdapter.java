/*
 * Lists date strings in a RecyclerAdapter, writing each one unchanged into the row's time view.
 */
package com.alrizo.easyedu.activity.main.attendance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.alrizo.easyedu.R;

import java.util.List;

/**
 * 考勤/校车的日期列表: one date a row.
 */
public class AttendAdapter extends RecyclerAdapter<String> {

    /**
     * The row layout comes from the caller and must hold a TextView with the id time, which the
     * holder's injector requires.
     */
    public AttendAdapter(List<String> datas, int itemLayoutId) {
        super(datas, itemLayoutId);
    }

    @Override
    public BaseViewHolder holder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<String> {
        @InjectView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(String object, int position) {
            // The date is shown exactly as given; any formatting happens before it reaches the
            // list.
            time.setText(object);
        }
    }
}
