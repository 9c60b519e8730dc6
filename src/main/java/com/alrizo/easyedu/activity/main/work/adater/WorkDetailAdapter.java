package com.alrizo.easyedu.activity.main.work.adater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.ImageActivity;
import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.work.MemberListActivity;
import com.alrizo.easyedu.dto.HomeWorkListDto;
import com.alrizo.easyedu.widget.audio.AudioPlayWidget;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailAdapter extends RecyclerAdapter<HomeWorkListDto> {

    List<HomeWorkListDto> data;
    Context context;

    public WorkDetailAdapter(Context context, List<HomeWorkListDto> data) {
        super(data, R.layout.activity_work_detail);
        this.data = data;
        this.context = context;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    class ViewHolder extends BaseViewHolder<HomeWorkListDto> {
        @InjectView(R.id.time)
        TextView time;
        @InjectView(R.id.image)
        ImageView image;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.un_read)
        TextView unread;
        @InjectView(R.id.end_name)
        TextView end_name;
        @InjectView(R.id.send_time)
        TextView send_time;
        @InjectView(R.id.voice_layout)
        AudioPlayWidget playWidget;
        @InjectView(R.id.img_play)
        ImageView imagePlay;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(HomeWorkListDto object, int position) {

        }

        @Override
        public void build(HomeWorkListDto object, int position, List<HomeWorkListDto> datas) {
            time.setVisibility(View.GONE);
            List<Integer> list = new ArrayList<>();
            if (position == 0) {
                time.setVisibility(View.VISIBLE);
                time.setText(DateUtil.parseToDate(object.getSendTime()));
            }
            String d = DateUtil.parseToDate(object.getSendTime());
            for (int i = 0; i < datas.size(); i++) {
                if (!d.equals(DateUtil.parseToDate(datas.get(i).getSendTime()))) {
                    d = DateUtil.parseToDate(datas.get(i).getSendTime());
                    list.add(i);
                }
            }

            for (int i = 0; i < list.size(); i++) {
                if (position == list.get(i)) {
                    time.setVisibility(View.VISIBLE);
                    time.setText(DateUtil.parseToDate(object.getSendTime()));
                }
            }

            if (object.getUnread() > 0) {
                unread.setText((object.getUnread()) + "人未读");
                unread.setTextColor(context.getResources().getColor(R.color.main_color));
                unread.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (object.getUnread() > 0) {
                            Intent intent = new Intent(context, MemberListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("homeWorkId", object.getHomeWorkId());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                unread.setText("全部已读");
                unread.setOnClickListener(null);
                unread.setTextColor(context.getResources().getColor(R.color.black555));
            }

            GlideUtil.loadPicture(object.getStorageIdx(), image);
            content.setText(object.getContent());
            end_name.setText(object.getInscribePeople());
            send_time.setText(DateUtil.parseToHM(object.getSendTime()));

            image.setVisibility(View.VISIBLE);
            playWidget.setVisibility(View.GONE);
            imagePlay.setVisibility(View.GONE);
            if (object.getType() == 0) {
                //文本
                image.setVisibility(View.GONE);
            } else if (object.getType() == 1) {
                //图片
                final String[] splits = object.getStorageIdx().split(",");
                GlideUtil.loadPicture(splits[0], image, R.drawable.default_image);

                final ArrayList<String> storageIdx = new ArrayList<>();
                for (int i = 0; i < splits.length; i++) {
                    storageIdx.add(splits[i]);
                }
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("image_urls", storageIdx);
                        bundle.putInt("image_index", 0);
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });


            } else if (object.getType() == 3) {
                //语音
                image.setVisibility(View.GONE);
                playWidget.setUrl(object.getStorageIdx());
                playWidget.setVisibility(View.VISIBLE);
            } else if (object.getType() == 2) {
                //视频

                if (StringUtil.isEmpty(object.getStorageIdx())) {
                    image.setVisibility(View.GONE);
                    imagePlay.setVisibility(View.GONE);
                } else {
                    final String[] splide = object.getStorageIdx().split(",");
                    if (splide.length > 1) {
                        GlideUtil.loadPicture(splide[0], image, R.drawable.default_image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(splide[1]);
                                intent.setDataAndType(uri, "video/mp4");
                                context.startActivity(intent);
                            }
                        });
                    } else if (splide.length == 1) {

                        GlideUtil.loadPicture("", image, R.drawable.default_image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                Uri uri = Uri.parse(splide[0]);
                                intent.setDataAndType(uri, "video/mp4");
                                context.startActivity(intent);
                            }
                        });
                    }
                    image.setVisibility(View.VISIBLE);
                    imagePlay.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
