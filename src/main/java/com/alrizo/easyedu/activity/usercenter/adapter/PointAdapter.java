/*
 * Lists PointDto records in item_point_layout rows that show the description, the creation time
 * and the signed point change.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.PointDto;

import java.util.List;

public class PointAdapter extends RecyclerAdapter<PointDto> {
    public PointAdapter(List<PointDto> datas) {
        super(datas, R.layout.item_point_layout);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<PointDto> {
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.point)
        TextView point;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(PointDto object, int position) {
            name.setText(object.getIntroduce());
            // getCreateTime must not be null, because the value from its getTime is what
            // DateUtil.parseToString formats.
            time.setText(DateUtil.parseToString(object.getCreateTime().getTime()));

            // Negative values already carry their minus sign and use black555; zero and positive
            // values get a plus prefix and point_red, so -5 shows as -5, 0 as +0 and 12 as +12.
            if (object.getValue() < 0) {
                point.setText(object.getValue() + "");

                point.setTextColor(context.getResources().getColor(R.color.black555));
            } else {
                point.setText("+" + object.getValue());
                point.setTextColor(context.getResources().getColor(R.color.point_red));
            }
        }
    }
}
