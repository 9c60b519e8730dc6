/*
 * RecyclerView adapter over SafeListDto rows, all of them using item_safe_layout. holder wraps
 * each row view in a ViewHolder. build fills the avatar, sender name, banner and formatted send
 * time from the dto. In mode 0 it also makes the avatar open SafeListDetailActivity for that
 * sender.
 */
package com.alrizo.easyedu.activity.main.safe.adater;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.activity.main.safe.SafeListDetailActivity;
import com.alrizo.easyedu.dto.SafeListDto;

import java.util.List;

/**
 * @function 安全列表适配器。mode 0 是列表页，点发送人看他的全部；1 是发送人列表和搜索页。
 */
public class SafeAdapter extends RecyclerAdapter<SafeListDto> {
    private final int mode;

    public SafeAdapter(List<SafeListDto> datas, int mode) {
        super(datas, R.layout.item_safe_layout);
        this.mode = mode;
    }

    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<SafeListDto> {

        @InjectView(R.id.avatar)
        CircleImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(final SafeListDto object, int position) {
            GlideUtil.loadPicture(object.getAvatar(), avatar, R.drawable.ease_default_avatar);
            name.setText(object.getName());
            title.setText(object.getBanner());
            time.setText(DateUtil.parseToDate(object.getSendTime()));
            // In mode 0 each bind replaces the listener, so a recycled row opens its current
            // sender. mode is fixed for the whole adapter, so rows in mode 1 never carry a
            // listener.
            if (mode == 0) {
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // context must be an Activity for this cast. The hosting screen's own
                        // "from" extra is passed on unchanged, or 0 when it has none.
                        bundle.putInt("from", ((Activity) context).getIntent().getIntExtra("from", 0));
                        bundle.putString("title", object.getName());
                        bundle.putString("sendUid", object.getUid());
                        context.startActivity(new Intent(context, SafeListDetailActivity.class).putExtras(bundle));
                    }
                });
            }
        }
    }
}
