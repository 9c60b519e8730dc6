/*
 * Binds one sender's notifications, in list order, into rows built from activity_work_detail. Each
 * row compares its date with the row before to decide whether to show a date heading. It then
 * resets its media parts and shows them by type: 1 is an image that opens in ImageActivity, 2 a
 * video cover that opens a player, and 3 a voice clip.
 */
package com.alrizo.easyedu.activity.main.notify.adater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.activity.ImageActivity;
import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.NotifyDto;
import com.alrizo.easyedu.widget.audio.AudioPlayWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一个发送人的通知：日期分组，文字、图片/视频/语音、落款和时间（行布局同作业详情，不显示已读）
 */
public class NotifyDetailAdapter extends RecyclerAdapter<NotifyDto> {
    private Context context;

    public NotifyDetailAdapter(Context context, List<NotifyDto> datas) {
        super(datas, R.layout.activity_work_detail);
        this.context = context;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<NotifyDto> {
        TextView time, content, endName, sendTime;
        ImageView image, imagePlay;
        AudioPlayWidget playWidget;

        public ViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
            endName = (TextView) itemView.findViewById(R.id.end_name);
            sendTime = (TextView) itemView.findViewById(R.id.send_time);
            image = (ImageView) itemView.findViewById(R.id.image);
            imagePlay = (ImageView) itemView.findViewById(R.id.img_play);
            playWidget = (AudioPlayWidget) itemView.findViewById(R.id.voice_layout);
            // The unread marker of the shared layout is hidden once per holder and never shown
            // again.
            itemView.findViewById(R.id.un_read).setVisibility(View.GONE);
        }

        @Override
        public void build(NotifyDto object, int position) {
        }

        @Override
        public void build(NotifyDto object, int position, List<NotifyDto> datas) {
            // 和上一条不是同一天时显示日期
            String date = DateUtil.parseToDate(object.getSendTime());
            // For example, with rows sent at 09:00 and 15:30 on the same day, the second compares
            // equal to the first and hides its heading; the first row always shows one.
            boolean newDay = position == 0 || !date.equals(DateUtil.parseToDate(datas.get(position - 1).getSendTime()));
            time.setVisibility(newDay ? View.VISIBLE : View.GONE);
            time.setText(date);
            content.setText(object.getContent());
            endName.setText(object.getInscribePeople());
            sendTime.setText(DateUtil.parseToHM(object.getSendTime()));

            // Holders are reused, so every media view and the image click listener are reset
            // before the type decides what to show.
            image.setVisibility(View.GONE);
            imagePlay.setVisibility(View.GONE);
            playWidget.setVisibility(View.GONE);
            image.setOnClickListener(null);
            final String[] media = object.getStorageIdx() == null ? new String[0] : object.getStorageIdx().split(",");
            // A null index becomes an empty array, and an empty string splits into one empty
            // entry; both leave the row as text only.
            if (media.length == 0 || media[0].isEmpty()) return;
            if (object.getType() == 1) {
                image.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(media[0], image, R.drawable.default_image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // All entries are passed, and the viewer opens at the first.
                        bundle.putStringArrayList("image_urls", new ArrayList<>(Arrays.asList(media)));
                        bundle.putInt("image_index", 0);
                        context.startActivity(new Intent(context, ImageActivity.class).putExtras(bundle));
                    }
                });
            } else if (object.getType() == 2) {
                image.setVisibility(View.VISIBLE);
                imagePlay.setVisibility(View.VISIBLE);
                // The cover is the first entry only when there are at least two; for example,
                // "c.jpg,v.mp4" shows c.jpg and plays v.mp4. With one entry an empty URL is loaded
                // and that entry is the video.
                GlideUtil.loadPicture(media.length > 1 ? media[0] : "", image, R.drawable.default_image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(media[media.length - 1]), "video/mp4");
                        context.startActivity(intent);
                    }
                });
            } else if (object.getType() == 3) {
                playWidget.setVisibility(View.VISIBLE);
                // The whole, unsplit index string is handed to the voice widget.
                playWidget.setUrl(object.getStorageIdx());
            }
        }
    }
}
