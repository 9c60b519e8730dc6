/*
 * Lists CollectDto entries in item_favrate_layout rows, with an edit mode in which each row shows
 * a selection mark. enableEdit flips the mode and redraws every row, and build picks the name and
 * time fields by entry type.
 */
package com.alrizo.easyedu.activity.usercenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.hyphenate.util.DateUtils;
import com.library.adapter.BaseViewHolder;
import com.library.adapter.RecyclerAdapter;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.alrizo.easyedu.R;
import com.alrizo.easyedu.dto.CollectDto;

import java.util.Date;
import java.util.List;

public class FavrateAdapter extends RecyclerAdapter<CollectDto> {
    /**
     * Every ViewHolder reads this during build; toggle it through enableEdit so the visible rows
     * refresh.
     */
    public boolean isEdit;

    public FavrateAdapter(List<CollectDto> datas) {
        super(datas, R.layout.item_favrate_layout);
    }
    @Override
    public BaseViewHolder holder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public void enableEdit(){
        isEdit= !isEdit;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<CollectDto> {
        @InjectView(R.id.checkbox)
        ImageView checkbox;
        @InjectView(R.id.avatar)
        CircleImageView avatar;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.class_name)
        TextView className;
        @InjectView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(CollectDto object, int position) {
            // Visibility follows the mode, while the icon follows the entry's own check flag, so
            // selections are kept when edit mode is left and entered again.
            if(isEdit){
                checkbox.setVisibility(View.VISIBLE);
            }else{
                checkbox.setVisibility(View.GONE);
            }
            if(object.check){
                checkbox.setImageResource(R.drawable.img_yuan_pre);
            }else{
                checkbox.setImageResource(R.drawable.img_yuan);
            }
            GlideUtil.loadPicture(object.avatar, avatar,R.drawable.ease_default_avatar);
            // Type 4 entries show name and createDate; any other type shows inscribePeople and
            // sendTime, each passed through new Date and then the timestamp formatter.
            if(object.type!=4) {
                name.setText(object.inscribePeople);
                time.setText(DateUtils.getTimestampString(new Date(object.sendTime)));
            }else {
                name.setText(object.name);
                time.setText(DateUtils.getTimestampString(new Date(object.createDate)));
            }
            className.setText(object.content);
        }
    }
}
