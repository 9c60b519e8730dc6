package com.alrizo.easyedu.activity.contacts.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.CircleDto;

import java.util.List;

/**
 * 个人主页：第 0 行是头部（头像、名字），其后每行一条动态（同一天的只在第一条显示日期）
 */
public class PersonCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CircleDto> datas;
    private final BasicActivity activity;

    public PersonCircleAdapter(List<CircleDto> datas, BasicActivity activity, Long classId, int sendType) {
        this.datas = datas;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(viewType == 0 ? R.layout.item_person_circle_header
                : R.layout.item_person_circle, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleDto circle = datas.get(position);
        View v = holder.itemView;
        if (position == 0) {
            ((TextView) v.findViewById(R.id.name)).setText(circle.name);
            GlideUtil.loadPicture(circle.avatar, (ImageView) v.findViewById(R.id.avatar), R.drawable.ease_default_avatar);
            return;
        }
        TextView date = (TextView) v.findViewById(R.id.date);
        date.setText(DateUtil.parseToDate(circle.createDate));
        date.setVisibility(circle.showDate ? View.INVISIBLE : View.VISIBLE);
        ((TextView) v.findViewById(R.id.content)).setText(circle.content);
        ImageView image = (ImageView) v.findViewById(R.id.image);
        image.setVisibility(CheckUtil.isNull(circle.storageIds) ? View.GONE : View.VISIBLE);
        if (!CheckUtil.isNull(circle.storageIds)) GlideUtil.loadPicture(circle.storageIds.split(",")[0], image);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
