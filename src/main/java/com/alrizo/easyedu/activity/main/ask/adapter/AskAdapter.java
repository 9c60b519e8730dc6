/*
 * Recycler adapter for the leave list that inflates one row layout per request and fills it from
 * an AskListDto. The inherited adapter binds each row through ViewHolder.build, which sets the
 * avatar, the student name, the creation time and a status label.
 */
package com.alrizo.easyedu.activity.main.ask.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.ask.AskListDto;

import java.util.List;

public class AskAdapter extends RecyclerAdapter<AskListDto> {

    public AskAdapter(List<AskListDto> datas) {
        super(datas, R.layout.item_ask_list);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<AskListDto> {
        @InjectView(R.id.avatar)
        CircleImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.class_name)
        TextView class_name;
        @InjectView(R.id.time)
        TextView time;


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(AskListDto data, int position) {
            GlideUtil.loadPicture(data.getAvatar(), avatar);
            // A fixed suffix is added after the student's name.
            name.setText(data.getStuName()+"的请假");
            time.setText(data.getCreateDate());
            // Status 0 and status 1 each set their own label and colour; any other value leaves
            // the label as the recycled row last showed it.
            if (data.getFinalStatus() == 0) {
                class_name.setText("待确认");
                class_name.setTextColor(0xffeb4343);
            } else if (data.getFinalStatus() == 1) {
                class_name.setText("已确认");
                class_name.setTextColor(0xffd9d9d9);
            }

        }
    }
}
