/*
 * Binds each NotifyDto to a row of item_notify_layout; the views are found once per holder and
 * filled on each bind.
 */
package com.alrizo.easyedu.activity.main.notify.adater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.NotifyDto;

import java.util.List;

/**
 * 学校通知列表：每个发送人一行，头像、名字、最新一条的内容和时间
 */
public class MessageAdapter extends RecyclerAdapter<NotifyDto> {

    public MessageAdapter(List<NotifyDto> datas) {
        super(datas, R.layout.item_notify_layout);
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<NotifyDto> {
        ImageView avatar;
        TextView name, content, time;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById runs only when a holder is created, not on every rebind.
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            time = (TextView) itemView.findViewById(R.id.time);
        }

        @Override
        public void build(NotifyDto object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), avatar, R.drawable.default_header);
            name.setText(object.getName());
            content.setText(object.getContent());
            // A message sent today shows only hours and minutes, and an older one shows its date,
            // so today's 09:05 reads as a time and yesterday's message as a date.
            time.setText(DateUtil.isSameDay(object.getSendTime()) ? DateUtil.parseToHM(object.getSendTime())
                    : DateUtil.parseToDate(object.getSendTime()));
        }
    }
}
